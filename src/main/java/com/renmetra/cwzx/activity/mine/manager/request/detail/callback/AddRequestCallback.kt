/*
 * Accepts a join request with operate 8. The task sends the requester's userId and three boolean
 * permission flags, all read from the page when the task is built. Success shows the message and
 * finishes the page; failure only shows the error.
 */
package com.renmetra.cwzx.activity.mine.manager.request.detail.callback

import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback
import com.renmetra.cwzx.activity.mine.manager.request.detail.AddRequestPage
import com.renmetra.cwzx.net.http.api.Task
import com.renmetra.cwzx.util.ToastUtil
import org.json.JSONObject

/**
 * Accepts the request shown on the page, with the permissions of its switches (3 bill apply,
 * 4 file upload, 5 report); the page closes when it is done.
 */
class AddRequestCallback(host: AddRequestPage) : Task<AddRequestPage, String>(host) {

    init {
        addParam("operate", "8")
        // Each !! throws a NullPointerException at construction if the page has no request dao or
        // a switch is unbound, so the task must be created while the page's views are bound.
        addParam("userId", host.addRequestDao!!.userId)
        addParam("perm3", host.billApplySwitchButton!!.isChecked)
        addParam("perm4", host.fileUploadSwitchButton!!.isChecked)
        addParam("perm5", host.lookReportSwitchButton!!.isChecked)
    }

    override fun getAction(): String = MemberListCallback.ACTION

    override fun onSuccess(host: AddRequestPage, state: Int, str: String?, message: String?, json: JSONObject?) {
        ToastUtil.show(message)
        host.finish()
    }

    override fun onFailure(host: AddRequestPage, state: Int, str: String?, message: String?) {
        ToastUtil.showError(message)
    }
}
