/*
 * Searches visits, and nothing is loaded at startup. A 20002 event carries the search text as its
 * data: the fragment stores it, sets state to 1 and reloads from page 1. Each request passes 0,
 * the page number and the stored text to VisitListRequest, and a 20004 event reruns the current
 * search. Rows whose signState is 2 use FinishVisitItem and all other rows use NoFinishVisitItem.
 * Tapping a row opens that visit's detail.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.modelxwwy.visit.item.FinishVisitItem
import com.renmetra.cwzx.modelxwwy.visit.item.NoFinishVisitItem
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.modelxwwy.visit.model.VisitListModel
import com.renmetra.cwzx.modelxwwy.visit.request.VisitListRequest
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity
import com.renmetra.cwzx.http.RequestManager
/**
 * class note：访客搜索页面
 */
class SearchVisitListFragment : AbsBaseRecyclerListFragment() {

    private var searchContent: String? = null
    private var mIndex = 1//页码

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        // init makes no request, so the list starts in state 3 until the first search event
        // arrives.
        state = 3
        registerEventBus()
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
        RequestManager.execute(VisitListRequest(this, 0, mIndex, searchContent))
    }

    override fun showErrorData() {
        super.showErrorData()
        // Rolls the page back so the next loadMore asks again for the page that failed.
        mIndex = maxOf(1, mIndex - 1)
    }

    /**
     * 初始化 item
     */
    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        val model = data[position] as VisitListModel
        // A null signState also falls to NoFinishVisitItem, so only the exact value 2 selects
        // FinishVisitItem.
        val signState = model.signState
        // 状态为 2 时使用另一种 item
        if (signState == null || signState != 2) {
            return NoFinishVisitItem(context)
        } else {
            return FinishVisitItem(context)
        }
    }

    /**
     * item的点击事件
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = data[position] as VisitListModel
        VisitDetailActivity.toVisitDetail(context, model.visitId!!, model.customerId, model.visitType)
    }


    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)
        if (eventCenter == null) return
        if (eventCenter.eventCode == 20002) {
            // The cast throws if a 20002 event carries data that is not a String. The text is kept
            // for later refreshes and loadMore pages.
            searchContent = eventCenter.data as String
            state = 1
            refresh()
        } else if (eventCenter.eventCode == 20004)
            refresh()
    }

    override fun getMode() = 1236
}
