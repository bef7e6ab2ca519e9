/*
 * Posts a new member with operate 5 to the shared member action, serializing the caller's map with
 * Gson into the single data parameter. On success the answer's unregistered flag chooses between
 * asking the page to confirm adding a user and closing the page with the server message.
 */
package com.renmetra.cwzx.activity.mine.manager;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.mine.manager.list.callback.MemberListCallback;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Adds a member to the current company; the payload map goes as JSON in "data". An answer with
 * "unregistered" asks the user whether to add an account for the unknown mobile.
 */
public class AddMemberRequest extends Task<AddRemberPage, String> {

    public AddMemberRequest(AddRemberPage host, HashMap<String, Object> params) {
        super(host);
        addParam("operate", "5");
        addParam("data", new Gson().toJson(params));
    }

    @Override
    public String getAction() {
        return MemberListCallback.ACTION;
    }

    @Override
    public void onSuccess(AddRemberPage host, int state, String str, String message, JSONObject json) {
        // optBoolean gives false for a missing key, so only an explicit true leads to the
        // confirmation, and the page stays open in that case.
        if (json != null && json.optBoolean("unregistered")) {
            host.confirmAddUser();
            return;
        }
        ToastUtil.show(message);
        host.finish();
    }

    @Override
    public void onFailure(AddRemberPage host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
