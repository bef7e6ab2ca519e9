/*
 * Loads visit records page by page for one corpkId and cpType read from the fragment arguments.
 * init reads both values and calls refresh, which resets pageIndex to 1 and sends a
 * VisitRecordRequest. loadMore moves to the next page before sending, and showErrorData steps back
 * so the failed page is asked for again next time. Tapping the no-network view also refreshes.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.visit.request.VisitRecordRequest
import com.renmetra.cwzx.modelxwwy.visit.item.VisitRecordListItem
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitRecordActivity

/**
 * 到访记录列表
 */
class VisitRecordListFragment : AbsBaseRecyclerListFragment() {

    /**
     * Page number of the most recent request, starting at 1; refresh, loadMore and showErrorData
     * keep it in step.
     */
    private var pageIndex = 1
    private var corpkId: String? = null
    private var cpType: String? = null

    override fun getMode(): Int {
        return 1236
    }

    override fun loadMore() {
        super.loadMore()
        // Incremented before requesting, so the request asks for the next page, e.g. 1 becomes 2.
        pageIndex++
        requestData()
    }

    override fun refresh() {
        super.refresh()
        // Reset before requesting, so a refresh always fetches the first page.
        pageIndex = 1
        requestData()
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        refresh()
    }

    private fun requestData() {
        RequestManager.execute(
            VisitRecordRequest(
                this,
                corpkId, cpType,
                pageIndex
            )
        )
    }

    override fun showErrorData() {
        super.showErrorData()
        // Undoes the step a failed load made, never going below 1: a failed page 3 returns to 2,
        // and a failure on page 1 stays at 1.
        pageIndex = maxOf(1, pageIndex - 1)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Both values default to null when absent and are passed to the request as they are;
        // arguments must be set, or !! throws.
        corpkId = arguments!!.getString(VisitRecordActivity.EXTRA_VISIT_HISTORY_CORPK_ID, null)
        cpType = arguments!!.getString(VisitRecordActivity.EXTRA_VISIT_HISTORY_CPTYPE, null)
        // Sends the first request.
        refresh()
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> =
        VisitRecordListItem(VisitRecordListItem.BottomSTYLE.BLOCK)

}
