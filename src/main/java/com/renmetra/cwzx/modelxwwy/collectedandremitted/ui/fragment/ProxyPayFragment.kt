/*
 * Lists ProxyPayBean records page by page through ProxyPayTask and RequestManager. mIndex tracks
 * the last requested page and mCusName is the filter sent with every request. Out of search mode
 * it loads during init. In search mode it waits for a code-112 event, then stores the key and
 * reloads. Refresh, no-network taps and empty taps restart at page 1, and load-more moves to the
 * next page.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.collectedandremitted.request.ProxyPayTask
import com.renmetra.cwzx.modelxwwy.collectedandremitted.adapter.ProxyPayAdapterItem
import com.renmetra.cwzx.modelxwwy.collectedandremitted.model.ProxyPayBean
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity

/***
 * 功能描述：代缴代付列表
 */
class ProxyPayFragment : AbsBaseRecyclerListFragment() {
    private var isSearch = false
    private var mCusName: String? = null
    private var mIndex: Int = 1

    override fun refresh() {
        super.refresh()
        refreshRequest()
    }

    override fun loadMore() {
        super.loadMore()
        loadMoreRequest()
    }

    override fun getMode(): Int {
        return 1236
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return ProxyPayAdapterItem()
    }

    override fun init(savedInstanceState: Bundle?) {
        registerEventBus()
        if (arguments != null) {
            // ProxySearchActivity sets this flag. ReportProxyActivity passes no arguments, so
            // isSearch stays false there.
            isSearch = arguments!!.getBoolean("isSearch", false)
        }
        if (isSearch) {
            setState(3)
        } else {
            refreshRequest()
        }
    }

    private fun refreshRequest() {
        mIndex = 1
        RequestManager.execute(ProxyPayTask(this, mCusName))
    }

    override fun showSuccessData(datas: List<*>) {
        super.showSuccessData(datas)
    }

    private fun loadMoreRequest() {
        // The counter is raised before the request so the task gets the next page; for example, 1
        // becomes 2 after the first load.
        mIndex++
        RequestManager.execute(ProxyPayTask(this, mIndex.toString(), mCusName))
    }

    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        if (eventCenter.code == 112 && isSearch) {
            mCusName = eventCenter.data as String?
            setState(1)
            refreshRequest()
        }
    }

    override fun onNoNetworkClick(view: View) {
        super.onNoNetworkClick(view)
        refreshRequest()
    }

    override fun showErrorData() {
        super.showErrorData()
        // Undoes the increment from loadMoreRequest so the next load-more asks for the same page
        // again. For example, a failed request for page 3 leaves mIndex at 2. The floor of 1 stops
        // a failed refresh from dropping the counter to 0.
        if (mIndex > 1) {
            mIndex--
        }
    }

    override fun onEmptyClick(emptyView: View) {
        super.onEmptyClick(emptyView)
        refreshRequest()
    }

    override fun onItemClick(view: View, item: Any, position: Int) {
        val datas = getDataList() as ArrayList<ProxyPayBean>
        // The row's position indexes the adapter's data list, and that row's proxyId is passed to
        // the detail screen.
        ReportCommonDetailActivity.startWithProxyId(context, datas[position].proxyId)
    }
}
