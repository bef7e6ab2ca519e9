/*
 * Posts a reply for MsgWorkLogDetailActivity's log with operate 14, then toasts the server's
 * resmsg and recreates the activity. A failure only toasts.
 */
package com.renmetra.cwzx.activity.index.worklog.msgdetail.callback;

import com.renmetra.cwzx.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity;
import com.renmetra.cwzx.activity.index.worklog.list.callback.WorkLogListCallback;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** A receiver's reply to a work log (operate 14); the detail is loaded again after it. */
public class ReplyCallback extends Task<MsgWorkLogDetailActivity, String> {

    public ReplyCallback(MsgWorkLogDetailActivity host, String content) {
        super(host);
        addParam("operate", "14");
        addParam("id", host.getId());
        // content is sent as given; nothing here checks for empty text.
        addParam("content", content);
    }

    @Override
    public String getAction() {
        return WorkLogListCallback.ACTION;
    }

    @Override
    public void onSuccess(MsgWorkLogDetailActivity host, int state, String str, String message, JSONObject json) {
        host.showToast(json == null ? message : json.optString("resmsg"));
        host.recreate();
    }

    @Override
    public void onFailure(MsgWorkLogDetailActivity host, int state, String str, String message) {
        // Nothing is recreated on failure, so the screen keeps its state.
        host.showToast(message);
    }
}
