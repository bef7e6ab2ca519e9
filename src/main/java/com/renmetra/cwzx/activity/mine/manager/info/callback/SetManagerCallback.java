/*
 * Sends operate 3 with the shown member's userId to the shared member action. permId is kept only
 * for the failure path, where it tells the page which switch to turn back.
 */
package com.renmetra.cwzx.activity.mine.manager.info.callback;

import com.renmetra.cwzx.activity.mine.manager.info.MemberInfo;
import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/** Makes the shown member an admin of the current company; a refusal turns the switch back. */
public class SetManagerCallback extends Task<MemberInfo, String> {

    /**
     * Not sent with the request; it only names the switch that revertSwitch restores.
     */
    private final int permId;

    public SetManagerCallback(MemberInfo host, int permId) {
        super(host);
        this.permId = permId;
        addParam("operate", "3");
        // getUserDao() must already hold the member when the task is built, since the id is read
        // here once.
        addParam("userId", host.getUserDao().getUserId());
    }

    @Override
    public String getAction() {
        return MemberListCallback.ACTION;
    }

    @Override
    public void onSuccess(MemberInfo host, int state, String str, String message, JSONObject json) {
        // Success leaves the page as it is and only shows the message.
        ToastUtil.show(message);
    }

    @Override
    public void onFailure(MemberInfo host, int state, String str, String message) {
        ToastUtil.showError(message);
        host.revertSwitch(permId);
    }
}
