/*
 * Sends operate 2 with the member's userId to the shared member action. Success shows the server
 * message and finishes the detail activity; failure shows the message as an error and leaves the
 * page open.
 */
package com.renmetra.cwzx.activity.mine.manager.info.callback;

import com.renmetra.cwzx.activity.mine.manager.info.MemberInfo;
import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/** Removes a member from the current company; the detail page closes when it is done. */
public class DeleteMemberCallback extends Task<MemberInfo, String> {

    public DeleteMemberCallback(MemberInfo host, Long userId) {
        super(host);
        addParam("operate", "2");
        addParam("userId", userId);
    }

    @Override
    public String getAction() {
        return MemberListCallback.ACTION;
    }

    @Override
    public void onSuccess(MemberInfo host, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        // The toast is shown before finish and is not tied to the activity, so the message stays
        // visible after the page closes.
        host.finish();
    }

    @Override
    public void onFailure(MemberInfo host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
