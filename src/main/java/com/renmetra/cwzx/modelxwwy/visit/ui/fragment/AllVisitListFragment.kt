/*
 * Paged list of all visits. refresh resets the page index to 1 and loadMore advances it, and both
 * then send a VisitListRequest built with 0 and that index. A failed load steps the index back so
 * the same page is asked for again. The list reloads from page 1 on event 20004 or a no-network
 * retry, and each row's layout depends on its accessStatus.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.modelxwwy.visit.item.VisitListItem
import com.renmetra.cwzx.modelxwwy.visit.item.VisitListStatusItem
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.visit.model.VisitListModel
import com.renmetra.cwzx.modelxwwy.visit.request.VisitListRequest
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity

/**
 * @desc: 全部
 *
 */
class AllVisitListFragment : AbsBaseRecyclerListFragment() {

    /**
     * One-based index of the page last requested; written by refresh, loadMore and showErrorData.
     */
    private var mIndex: Int = 1


    override fun getMode(): Int {
        return 1236
    }

    override fun init(savedInstanceState: Bundle?) {
        // Set before refresh() so it is in place when the first page is requested.
        pageSize = 15

        // Registered before the first load so a 20004 event can trigger a reload from then on.
        registerEventBus()
        refresh()
    }

    override fun loadMore() {
        super.loadMore()
        // Advanced after the base call, then the new page is requested, e.g. page 2 becomes page
        // 3.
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
        val task = VisitListRequest(this, 0, mIndex)

        RequestManager.execute(task)
    }

    override fun showErrorData() {
        super.showErrorData()

        // Rolls back the increment from loadMore so the next attempt repeats the failed page;
        // maxOf keeps it at least 1, e.g. a failure on page 3 gives 2 and on page 1 stays 1.
        mIndex = maxOf(1, mIndex - 1)
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        val visitListModel = data[position] as VisitListModel

        val accessStatus = visitListModel.accessStatus

        // Only accessStatus exactly 1 uses the status row; null or any other value gets the plain
        // VisitListItem.
        return if (null == accessStatus || accessStatus != 1) {
            VisitListItem(context)
        } else {
            VisitListStatusItem(context)
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)

        val visitListModel = data[position] as VisitListModel

        // Rows without a visitId open nothing.
        if(null != visitListModel.visitId) {
            VisitDetailActivity.toVisitDetail(context, visitListModel.visitId!!, visitListModel.cptype, visitListModel.corpkId)
        }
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
        // Only code 20004 triggers a reload; other events get only the base handling.
        if (eventCenter.eventCode == 20004) {
            refresh()
        }
    }

    override fun isLazy(): Boolean {
        return true
    }

}
