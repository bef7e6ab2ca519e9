/*
 * Shows a paged list of visits, loading 15 per page through VisitListRequest with 1 as its second
 * argument and the current page number. refresh restarts at page 1, loadMore moves to the next
 * page, and showErrorData steps back so the failed page can be asked for again. A no-network click
 * and event code 20004 both reload from page 1. Tapping a row opens VisitDetailActivity for that
 * row's visit.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.modelxwwy.visit.item.NoFinishVisitItem
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.visit.model.VisitListModel
import com.renmetra.cwzx.modelxwwy.visit.request.VisitListRequest
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity
import com.renmetra.cwzx.http.RequestManager
/**
 * class note：待完成 列表
 */
class NoFinishListFragment : AbsBaseRecyclerListFragment() {

    private var mIndex = 1//页码

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        // Registering lets onEvent receive code 20004.
        registerEventBus()
        refresh()  // 加载
    }

    override fun loadMore() {
        super.loadMore()
        mIndex++
        requestData()
    }

    override fun refresh() {
        super.refresh()
        mIndex = 1
        requestData()
    }

    //获取数据
    private fun requestData() {
        RequestManager.execute(VisitListRequest(this, 1, mIndex))
    }

    override fun showErrorData() {
        super.showErrorData()
        // If loading page 3 fails, mIndex goes back to 2. If the first page fails, it stays at 1
        // and does not drop to 0.
        mIndex = maxOf(1, mIndex - 1)
    }

    /**
     * 初始化 item
     */
    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> = NoFinishVisitItem(context)


    /**
     * item的点击事件
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = data[position] as VisitListModel
        // visitId must not be null here, or the !! throws. data is expected to hold only
        // VisitListModel entries.
        VisitDetailActivity.toVisitDetail(context, model.visitId!!, model.customerId, model.visitType)
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        state = 1
        refresh()
    }


    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)
        if (eventCenter != null && eventCenter.eventCode == 20004) {
            refresh()
        }
    }

    override fun isLazy() = true
    override fun getMode() = 1236
}
