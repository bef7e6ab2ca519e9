/*
 * Sends one edited company field with operate code 206, passing the key as phototype and again as
 * the parameter name that holds the new value. On success the same pair is written through SpUtil
 * so later local reads see it, the server message is toasted and the host screen finishes. A
 * failure only toasts the error.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.request;

import android.app.Activity;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Changes one field of the current company (cname, soccre, legalbody, chargedept ...); on success
 * the saved value is replaced and the editing screen closes.
 */
public class ModifyInfoRequest extends Task<Activity, String> {

    private final String key;
    private final String value;

    public ModifyInfoRequest(Activity host, String key, String value) {
        super(host);
        this.key = key;
        this.value = value;
        addParam("operate", "206");
        addParam("phototype", key);
        addParam(key, value);
    }

    @Override
    public String getAction() {
        return "usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        // Stores the value that was sent, not one read from the reply.
        SpUtil.put(key, value);
        ToastUtil.show(message);
        host.finish();
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
