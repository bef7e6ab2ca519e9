package com.renmetra.cwzx.publicmodel.login.findpwd.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMobileActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * First step of a password reset: login!doLogin.action, operate 1, with the account or mobile
 * (account). The server checks that the account exists and sends an SMS code to its mobile; the
 * answer's message says where.
 */
public class VerifyMobileRequest extends Task<FindPwdMobileActivity, String> {

    public VerifyMobileRequest(FindPwdMobileActivity host, String mobile) {
        super(host);
        addParam("operate", "1");
        addParam("account", mobile);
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
    public void onSuccess(FindPwdMobileActivity host, int state, String str, String message, JSONObject json) {
        ToastUtils.show(host, message);
    }

    @Override
    public void onFailure(FindPwdMobileActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
