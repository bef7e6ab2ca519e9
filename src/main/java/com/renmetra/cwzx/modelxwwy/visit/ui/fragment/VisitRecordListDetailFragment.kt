/*
 * Shows a fixed list of visit records passed in through the fragment arguments, with no paging or
 * network request; every row uses the LINE bottom style.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.modelxwwy.visit.item.VisitRecordListItem
import com.renmetra.cwzx.modelxwwy.visit.model.VisitRecordModel

@Suppress("UNCHECKED_CAST")
class VisitRecordListDetailFragment : AbsBaseRecyclerListFragment() {
    companion object {
        val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"
    }

    override fun init(savedInstanceState: Bundle?) {
        // The list must be stored under EXTRA_LIST_DATA as a serializable ArrayList of
        // VisitRecordModel; a missing value or any other type makes this cast throw.
        setData(arguments.getSerializable(EXTRA_LIST_DATA) as ArrayList<VisitRecordModel>)
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> =
        VisitRecordListItem(VisitRecordListItem.BottomSTYLE.LINE)

}
