/*
 * Shows a paged list of users and lets one be picked. In normal mode, init requests the first page
 * at once. In search mode, nothing loads until an event brings the search text, which is kept for
 * later refresh and loadMore requests. A tap posts the chosen user as an event and closes the
 * activity.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.potentialcustomer.item.UserListItem
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerUserModel as UserCommonModel
import com.renmetra.cwzx.modelxwwy.potentialcustomer.request.UserListRequest
import com.renmetra.cwzx.http.RequestManager
/***
 * 选择用户
 */
class CommonUserListFragment : AbsBaseRecyclerListFragment(){

    companion object {
        val EXTRA_IS_SEARCH = "extra_is_search"//是否添加查询功能
    }

    private var isSearch = false
    /**
     * Stays null until a search event arrives, so refresh and paging in normal mode send no search
     * text.
     */
    private var searchContent: String? = null

    override fun getMode(): Int {
        //搜索时与普通列表使用不同的模式
        return if (arguments!!.getBoolean(EXTRA_IS_SEARCH, false)) 1237 else 1236
    }

    override fun init(savedInstanceState: Bundle?) {
        registerEventBus()
        setPageSize(15)
        // Set before the first request, so the first page already uses 15 items.
        isSearch = arguments!!.getBoolean(EXTRA_IS_SEARCH, false)
        if (!isSearch) {
            RequestManager.execute(UserListRequest(this, pageSize))
        } else {
            //搜索模式下不直接请求，等待搜索内容
            state = 3
        }
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return UserListItem()
    }

    override fun refresh() {
        super.refresh()
        RequestManager.execute(UserListRequest(this, pageSize, searchContent))
    }

    override fun loadMore() {
        super.loadMore()
        //以最后一条的用户ID继续加载
        val user = getData()[getData().size - 1] as UserCommonModel
        RequestManager.execute(UserListRequest(this, pageSize, searchContent, user.userId))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val user = getData()[position] as UserCommonModel
        //回传选中的用户
        postEvent(EventMessage<Any>(1100, user))
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        //收到搜索内容后重新查询
        if (isSearch && eventCenter != null && eventCenter.code == 1102) {
            searchContent = eventCenter.data as String
            // This is sent without a cursor, so each new search starts from the first page.
            RequestManager.execute(UserListRequest(this, pageSize, eventCenter.data as String))
        }
    }
}
