/*
 * Shows sign records page by page: each request asks for page mIndex with pageSize items, starting
 * at page 1. Refresh resets to page 1, load more moves one page ahead, and a failed load steps
 * back so the next load more asks for the same page again.
 */
package com.renmetra.cwzx.activity.index.sign

import android.os.Bundle
import com.renmetra.cwzx.activity.index.sign.request.SignListRequest
import com.renmetra.cwzx.activity.index.sign.adapter.SignRecordAdapter
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.http.RequestManager
class SignRecordListFragment : AbsBaseRecyclerListFragment() {
    /**
     * Current page number, 1-based.
     */
    private var mIndex = 1
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Set before the first request, which reads it.
        pageSize = 10
        RequestManager.getInstance().execute(context, SignListRequest(this, mIndex, pageSize))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        // A new adapter item is built on each call, whatever the position.
        return SignRecordAdapter(context)
    }

    override fun getMode(): Int {
        return 1236
    }

    override fun loadMore() {
        super.loadMore()
        mIndex += 1
        RequestManager.getInstance().execute(context, SignListRequest(this, mIndex, pageSize, false))


    }

    override fun refresh() {
        super.refresh()
        mIndex = 1
        RequestManager.getInstance().execute(context, SignListRequest(this, mIndex, pageSize, false))


    }

    override fun showErrorData() {
        super.showErrorData()
        // Undoes the step taken by loadMore: if page 3 fails, mIndex goes back to 2, so the next
        // load more requests page 3 again; maxOf keeps it at 1 when page 1 fails.
        mIndex = maxOf(1, mIndex - 1)
    }
}
