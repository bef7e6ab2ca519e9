/*
 * Password login that branches on the number of companies in the answer. The whole answer goes to
 * the screen's saveCompanyInfo first. Then either the company-choice screen opens, for two or more
 * companies, or the screen finishes the login itself through handleLoginResult.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import android.util.Base64;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.LoginSelectCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Password login: login!doLogin.action, operate 203, with the mobile (ucode) and the password (p,
 * Base64). The answer carries the user's session and the companies (cpvos); with one company it
 * is the session of that company too, with several the user picks one.
 */
public class LoginAccountRequest extends Task<LoginWithAccountActivity, String> {

    public LoginAccountRequest(LoginWithAccountActivity host, String mobile, String pwd) {
        super(host);
        addParam("operate", "203");
        addParam("ucode", mobile);
        // NO_WRAP keeps the encoded password on one line, e.g. "pass" is sent as "cGFzcw==".
        addParam("p", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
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
    public void onSuccess(LoginWithAccountActivity host, int state, String str, String message, JSONObject json) {
        if (json == null) {
            ToastUtils.show(host, message);
            return;
        }
        // optJSONArray gives null when cpvos is missing or is not an array; this is handled like
        // zero companies.
        JSONArray companies = json.optJSONArray("cpvos");
        host.saveCompanyInfo(json);
        // Zero companies, one company, or no cpvos array all take the else branch, e.g. cpvos with
        // 1 entry goes straight to handleLoginResult.
        if (companies != null && companies.length() > 1) {
            // the user's session, for the company list and the login into the chosen one
            LoginInfoUtil.saveLoginInfo(json);
            // The mode is 1 here, while the SMS and authorisation logins pass 2.
            LoginSelectCompanyActivity.start(host, 1, "");
        } else {
            // LoginInfoUtil saves nothing on this path; handleLoginResult gets the whole answer.
            host.handleLoginResult(json);
        }
    }

    @Override
    public void onFailure(LoginWithAccountActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
