/*
 * A paged customer list. Each request asks for 15 rows through CustomerListRequest. Outside search
 * mode it loads the first page in init. In search mode it waits for event 1104 with the search
 * text and then refreshes. refresh passes an empty time, so the first page is requested again,
 * while loadMore passes the ts of the last loaded item as the paging cursor. Clicking a row opens
 * CustomerDetailActivity with that row's primaryKey.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.customermanage.request.CustomerListRequest
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData
import com.renmetra.cwzx.modelxwwy.customermanage.item.ScanCustomerItem
import com.renmetra.cwzx.modelxwwy.customermanage.ui.CustomerDetailActivity

/**
 *功能描述
 *扫描到客户列表信息
 */
class ScanCustomerListFragment : AbsBaseRecyclerListFragment() {

    /**
     * 是否是搜索页面
     */
    private var isSearch: Boolean? = false

    /**
     * 搜索内容
     */
    private var searchContent: String? = null


    override fun getMode(): Int {
        return 1236
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return ScanCustomerItem()
    }

    override fun init(savedInstanceState: Bundle?) {
        registerEventBus()
        // pageSize is set before the first request below, so that request already uses it.
        pageSize =  15
        arguments?.run {
            // When there are no arguments, or no "isSearch" key, isSearch stays false and the list
            // loads at once.
            isSearch = getBoolean("isSearch", false)
        }

        if (!isSearch!!) {//不是搜索进来的就主动加载数据
            requestData("")
        } else {
            state = 3
        }
    }

    /**
     * 请求数据
     */
    private fun requestData(time: String) {
        // An empty time means first page; for example refresh passes "" and so takes the
        // constructor without a time.
        if (TextUtils.isEmpty(time)) {
            RequestManager.execute(CustomerListRequest(this, searchContent, 13))
        } else {
            RequestManager.execute(CustomerListRequest(this, time, searchContent, 13))
        }
    }

    /**
     * 展现item的点击事件
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)

        // Refresh or a quick load-more can change data, so position is checked against its current
        // size before the lookup.
        if (data != null && data!!.size > position) {//防止下拉刷新导致数组越界和加载更多时点太快导致的数组越界
            val chargeData = data?.get(position) as CustomerData
            CustomerDetailActivity.toStart(context, chargeData.primaryKey)
        }
    }

    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)
        if (eventCenter == null) return
        if (1104 == eventCenter.code) {//更新数据
            if (isSearch!!) {//如果是在搜索页面，更新搜索的数据
                // Storing the key first means later refresh and loadMore calls keep filtering by
                // it.
                searchContent = eventCenter.data as String
                state = 1
                refresh()
            }
        }
    }

    override fun refresh() {
        requestData("")
    }

    override fun loadMore() {
        // The last item's ts is the cursor; with 15 items loaded it reads index 14 and asks for
        // rows after that ts.
        val chargeData = data?.get(data!!.size - 1) as CustomerData
        requestData(chargeData.ts)
    }
}
