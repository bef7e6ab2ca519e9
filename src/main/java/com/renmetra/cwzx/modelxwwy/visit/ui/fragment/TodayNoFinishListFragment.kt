/*
 * Lists today's unfinished visits. Each request passes 1, the page number, any search text and
 * today's date (formatted by DateFormats.dateFormat) to VisitListRequest. The "isSearch" argument
 * decides how the list starts: when false, page 1 loads at once; when true, the list sets state 3
 * and waits for a 20002 event carrying the search text. Paging follows the other lists: refresh
 * resets to page 1, loadMore moves to the next page, and a failed load steps the page back but
 * never below 1.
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
import com.renmetra.cwzx.util.DateFormats
import java.util.Date

/**
 * class note：当天待完成列表
 */
class TodayNoFinishListFragment : AbsBaseRecyclerListFragment() {

    private var searchContent: String? = null
    private var mIndex = 1//页码

    /**
     * This is read on each access. A missing arguments bundle or a missing key counts as false.
     */
    private val isSearch: Boolean get() = arguments?.getBoolean("isSearch", false) ?: false

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        registerEventBus()
        if (!isSearch) {
            refresh()  // 加载
        } else {
            state = 3
        }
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
        // The date comes from the current clock on every request, so loads made after midnight ask
        // for the new day.
        RequestManager.execute(VisitListRequest(this, 1, mIndex, searchContent, DateFormats.dateFormat.format(Date())))
    }

    override fun showErrorData() {
        super.showErrorData()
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
        VisitDetailActivity.toVisitDetail(context, model.visitId!!, model.customerId, model.visitType)
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        state = 1
        refresh()
    }


    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)
        if (eventCenter != null) {
            // These are two separate ifs, but one code can match only one of them, so each event
            // runs at most one refresh.
            if (eventCenter.eventCode == 20004)
                refresh()
            if (eventCenter.eventCode == 20002) {
                searchContent = eventCenter.data as String
                state = 1
                refresh()
            }
        }
    }

    override fun getMode() = 1236
}
