/*
 * Task asking the server to send the reset SMS code again. Nothing is stored and no screen
 * changes, so the user stays on the code screen whatever the result.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMsgCodeActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Sends the password-reset SMS code again: login!doLogin.action, operate 11, with the reset's
 * authCode and the (masked) mobile it goes to.
 */
public class ResendCodeRequest extends Task<FindPwdMsgCodeActivity, String> {

    public ResendCodeRequest(FindPwdMsgCodeActivity host, String authCode, String phone) {
        super(host);
        addParam("operate", "11");
        addParam("authCode", authCode);
        // phone is the number the code screen got from the first step.
        addParam("phone", phone);
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public boolean isSigned() {
        return false;
    }

    @Override
    public void onSuccess(FindPwdMsgCodeActivity host, int state, String str, String message, JSONObject json) {
        // Both outcomes only show the server's message, so success and failure differ on screen
        // only in its wording.
        ToastUtils.show(host, message);
    }

    @Override
    public void onFailure(FindPwdMsgCodeActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
