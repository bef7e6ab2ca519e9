/*
 * Sends operate 3 with the message id and ignores the answer: onSuccess is empty and onFailure is
 * not overridden here.
 */
package com.renmetra.cwzx.publicmodel.message.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.message.MessageDetailListActivity;

import org.json.JSONObject;

/**
 * Marks one message read. The list does not wait for it.
 */
public class ReadMessageTask extends Task<MessageDetailListActivity, String> {

    public ReadMessageTask(MessageDetailListActivity host, int id) {
        super(host);
        addParam("operate", "3");
        // id is an int, as in MessageDetailListBean.
        addParam("id", id);
    }

    @Override
    public String getAction() {
        return "msgsvlt!doAction.action";
    }

    @Override
    public void onSuccess(MessageDetailListActivity host, int state, String str, String message, JSONObject json) {
    }
}
