/*
 * Refuses a join request with operate 7 and the requester's userId, then hands the same MemberDao
 * back to the page through refuseFinishDo. Keeping dao as a property lets onSuccess name the exact
 * row that was refused. Failure shows the error and does not touch the list.
 */
package com.renmetra.cwzx.activity.mine.manager.request.list.callback

import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.activity.mine.manager.request.list.AddRequestListPage
import com.renmetra.cwzx.net.http.api.Task
import com.renmetra.cwzx.util.ToastUtil
import org.json.JSONObject

/** Refuses a request to join the current company; the row leaves the list. */
class DeleteRequestCallback(host: AddRequestListPage, private val dao: MemberDao) : Task<AddRequestListPage, String>(host) {

    init {
        addParam("operate", "7")
        addParam("userId", dao.userId)
    }

    override fun getAction(): String = MemberListCallback.ACTION

    override fun onSuccess(host: AddRequestListPage, state: Int, str: String?, message: String?, json: JSONObject?) {
        // No success toast is shown here, unlike the other member tasks; the page's refuseFinishDo
        // is the only reaction.
        host.refuseFinishDo(dao)
    }

    override fun onFailure(host: AddRequestListPage, state: Int, str: String?, message: String?) {
        ToastUtil.showError(message)
    }
}
