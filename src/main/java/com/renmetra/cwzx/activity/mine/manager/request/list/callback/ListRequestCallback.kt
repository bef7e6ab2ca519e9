/*
 * Loads join requests with operate 6, copies them into the page's addRequestDaoList, and then asks
 * the page to show either its rows or its empty state.
 */
package com.renmetra.cwzx.activity.mine.manager.request.list.callback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.activity.mine.manager.request.list.AddRequestListPage
import com.renmetra.cwzx.net.http.api.Task
import com.renmetra.cwzx.util.ToastUtil
import org.json.JSONObject

/**
 * Loads the requests to join the current company, the answer's "data" list. With tellEmpty an
 * empty list is told to the page.
 */
class ListRequestCallback(host: AddRequestListPage, private val tellEmpty: Boolean) : Task<AddRequestListPage, String>(host) {

    init {
        addParam("operate", "6")
    }

    override fun getAction(): String = MemberListCallback.ACTION

    override fun onSuccess(host: AddRequestListPage, state: Int, str: String?, message: String?, json: JSONObject?) {
        // A finishing page or a null answer returns at once, so the previous list stays as it was.
        if (host.isFinishing || json == null) {
            return
        }
        val list: List<MemberDao> = Gson().fromJson(json.optJSONArray("data").toString(), object : TypeToken<List<MemberDao>>() {}.type)
        // The list is cleared and refilled in place rather than replaced, so every holder of a
        // reference to addRequestDaoList sees the new rows.
        host.addRequestDaoList.clear()
        host.addRequestDaoList.addAll(list)
        // With 0 rows and tellEmpty true, showNoData runs. With 0 rows and tellEmpty false, or
        // with any rows, showData runs on the refilled list.
        if (list.isEmpty() && tellEmpty) {
            host.showNoData()
        } else {
            host.showData()
        }
    }

    override fun onFailure(host: AddRequestListPage, state: Int, str: String?, message: String?) {
        ToastUtil.showError(message)
    }
}
