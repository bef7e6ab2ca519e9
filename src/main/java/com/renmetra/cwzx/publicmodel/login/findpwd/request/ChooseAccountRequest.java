/*
 * Task for the reset's account choice. The constructor queues the parameters through addParam;
 * getAction and isSigned describe the call; and the answer comes back through onSuccess or
 * onFailure together with the host screen. Only authCode is kept, because the next screen needs
 * it. The account id is sent and not kept.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd.request;

import android.os.Bundle;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.findpwd.AgainSettingPasswordActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.ChoosePhoneActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Picks the account whose password is reset: login!doLogin.action, operate 13, with authCode and
 * the account's id (accountId); then the new password is asked for.
 */
public class ChooseAccountRequest extends Task<ChoosePhoneActivity, String> {

    /**
     * Kept for the success path. The same authCode ties every step of the reset together, from the
     * mobile check to the new password.
     */
    private final String authCode;

    public ChooseAccountRequest(ChoosePhoneActivity host, String authCode, String accountId) {
        super(host);
        this.authCode = authCode;
        addParam("operate", "13");
        addParam("authCode", authCode);
        addParam("accountId", accountId);
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public boolean isSigned() {
        // false, like every reset call, since a reset runs before any login.
        return false;
    }

    @Override
    public void onSuccess(ChoosePhoneActivity host, int state, String str, String message, JSONObject json) {
        // The answer body is ignored; only authCode is handed on, under the key "authCode".
        Bundle bundle = new Bundle();
        bundle.putString("authCode", authCode);
        host.startActivityWithBundle(AgainSettingPasswordActivity.class, bundle);
    }

    @Override
    public void onFailure(ChoosePhoneActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
