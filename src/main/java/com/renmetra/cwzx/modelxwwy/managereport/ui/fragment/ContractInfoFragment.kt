/*
 * Lists contracts in a recycler list, paging by the time field of the last loaded item. In normal
 * mode it requests page one during initData. In search mode it sets state 3 and waits for a code
 * 111 event carrying year and text, then sets state 1 and reloads. Year and search text reach the
 * request only in search mode; otherwise null and "" are sent.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.managereport.request.ContractDetailRequest
import com.renmetra.cwzx.modelxwwy.managereport.event.ContractEvent
import com.renmetra.cwzx.modelxwwy.managereport.adapter.ContractInfoItem
import com.renmetra.cwzx.modelxwwy.managereport.model.ContractBean
import com.renmetra.cwzx.modelxwwy.managereport.ui.ContractInfoDetailActivity

class ContractInfoFragment : AbsBaseRecyclerListFragment() {

    /**
     * mYear and mSearchContent stay null until the first search event, and lastTime holds the
     * paging cursor.
     */
    private var mYear: String? = null
    private var lastTime: String? = null
    private var mSearchContent: String? = null
    private var isSearch = false

    override fun getLoadMode(): Int {
        return 1236
    }

    override fun initData(savedInstanceState: Bundle?) {
        registerEventBus()
        // Without arguments isSearch stays false, as when ReportContractActivity adds the
        // fragment.
        if (arguments != null) {
            isSearch = arguments.getBoolean("isSearch", false)
        }
        if (isSearch) {
            state = 3
        } else {
            refreshRequest()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshRequest()
    }

    /**
     * This hook fetches the next page, not page one.
     */
    override fun onLazyRefresh() {
        super.onLazyRefresh()
        loadMoreRequest()
    }

    override fun showStateChild(position: Int): BaseRecyclerItem<*> {
        return ContractInfoItem()
    }

    private fun loadMoreRequest() {
        // Needs at least one loaded item, because the last item's time becomes the cursor for the
        // next request.
        val dataBean = data[data.size - 1] as ContractBean.DataBean
        lastTime = dataBean.time
        RequestManager.execute(ContractDetailRequest(this, if (isSearch) mYear else null, lastTime, if (isSearch) mSearchContent else "", null))
    }

    private fun refreshRequest() {
        RequestManager.execute(ContractDetailRequest(this, if (isSearch) mYear else null, if (isSearch) mSearchContent else "", null))
    }


    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        // The event is ignored outside search mode, so a normal-mode list never reacts to
        // searches.
        if (eventCenter.code == 111 && isSearch) {
            val data = eventCenter.data as ContractEvent
            mYear = data.year
            mSearchContent = data.searchContent
            state = 1
            refreshRequest()
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // The position indexes data directly, and the item's contractid, corpkna and corpkco open
        // the detail screen.
        val dataBean = data[position] as ContractBean.DataBean
        ContractInfoDetailActivity.start(context, dataBean.contractid, dataBean.corpkna, dataBean.corpkco)
    }
}
