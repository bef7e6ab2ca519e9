/*
 * Paged list of finished visits following the same pattern as the all-visits list: refresh starts
 * at page 1, loadMore moves forward, and a failure steps the index back. Requests are built with 2
 * in place of 0, every row uses VisitListItem, and tapping a row opens its detail screen.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.modelxwwy.visit.item.VisitListItem
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.visit.model.VisitListModel
import com.renmetra.cwzx.modelxwwy.visit.request.VisitListRequest
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity

/**
 * @desc: 已完成
 *
 */
class FinishedListFragment : AbsBaseRecyclerListFragment() {

    /**
     * One-based index of the page last requested, shared by refresh, loadMore and showErrorData.
     */
    private var mIndex: Int = 1


    override fun getMode(): Int {
        return 1236
    }

    override fun init(savedInstanceState: Bundle?) {
        pageSize = 15

        // Registered before the first load so event 20004 can reload the list.
        registerEventBus()
        refresh()
    }

    override fun loadMore() {
        super.loadMore()
        // Moves to the next page before requesting, e.g. page 1 becomes page 2.
        mIndex++

        requestData()
    }

    override fun refresh() {
        super.refresh()
        mIndex = 1

        requestData()
    }

    /**
     * 网络请求数据
     *
     */
    private fun requestData() {
        // Uses 2 as the first argument, where the all-visits list uses 0.
        val task = VisitListRequest(this, 2, mIndex)

        RequestManager.execute(task)
    }

    override fun showErrorData() {
        super.showErrorData()

        // Undoes the loadMore step so a retry repeats the failed page; never drops below 1, e.g. a
        // failure on page 2 goes back to 1.
        mIndex = maxOf(1, mIndex - 1)
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
            // Every row uses this one item type, whatever its accessStatus.
            return VisitListItem(context)
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)

        val visitListModel = data[position] as VisitListModel

        // Passes the row's visitId, cptype and corpkId to the detail screen.
        VisitDetailActivity.toVisitDetail(context, visitListModel.visitId!!, visitListModel.cptype, visitListModel.corpkId)
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        // Sets state to 1 before reloading from page 1.
        state = 1
        refresh()
    }

    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)

        if (null == eventCenter) {
            return
        }
        // Only event 20004 reloads the list from page 1.
        if (eventCenter.eventCode == 20004) {
            refresh()
        }
    }

    override fun isLazy(): Boolean {
        return true
    }

}
