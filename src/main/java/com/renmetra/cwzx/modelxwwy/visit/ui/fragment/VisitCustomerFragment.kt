/*
 * Shows a paged list of visit customers that loads right away or, in search mode, waits for search
 * text to arrive by event. refresh and loadMore set pageIndex and then run a VisitCustomerRequest
 * with the current page and search text. Tapping a row posts the chosen model, sets RESULT_OK and
 * finishes the host activity.
 */
package com.renmetra.cwzx.modelxwwy.visit.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventCenter
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.modelxwwy.visit.request.VisitCustomerRequest
import com.renmetra.cwzx.modelxwwy.visit.item.VisitCustomerItem
import com.renmetra.cwzx.modelxwwy.visit.model.VisitCustomerModel

class VisitCustomerFragment : AbsBaseRecyclerListFragment() {

    //是否是搜索
    private var isSearch: Boolean = false

    private var searchContent: String? = null
    private var pageIndex = 1

    override fun getMode(): Int {
        arguments.getBoolean(EXTRA_IS_SEARCH, false)
        return 1236
    }

    override fun init(savedInstanceState: Bundle?) {
        registerEventBus()
        pageSize = 15
        isSearch = arguments.getBoolean(EXTRA_IS_SEARCH, false)
        if (!isSearch) {
            refresh()
        } else {
            // Search mode makes no first request: nothing loads until an event with code 1103
            // supplies the search text.
            state = 3
        }
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> = VisitCustomerItem()

    override fun refresh() {
        super.refresh()
        pageIndex = 1
        requestData()
    }

    override fun loadMore() {
        super.loadMore()
        pageIndex++
        requestData()
    }

    private fun requestData() {
        RequestManager.execute(VisitCustomerRequest(this, pageIndex, searchContent))
    }

    override fun showErrorData() {
        super.showErrorData()
        // If loadMore raised pageIndex from 2 to 3 and the request failed, it goes back to 2, so
        // the next loadMore asks for page 3 again. Page 1 stays 1.
        pageIndex = maxOf(1, pageIndex - 1)

    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // The position indexes data directly, and the cast throws if that element is not a
        // VisitCustomerModel.
        val model = this.data[position] as VisitCustomerModel
        //选择的对象 回传
        postEvent(EventCenter(20003, model))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onEvent(event: EventCenter<*>?) {
        super.onEvent(event)
        if (isSearch) {
            if (event != null && 1103 == event.code) {
                // The event data must be a String, or this cast throws.
                searchContent = event.data as String
                state = 1
                refresh()
            }
        }
    }

    companion object {

        /**
         * init reads this argument key to choose search mode.
         */
        val EXTRA_IS_SEARCH = "extra_is_search"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
