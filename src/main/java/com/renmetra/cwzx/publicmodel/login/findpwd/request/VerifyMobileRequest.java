/*
 * Starts a password reset from the typed account or mobile and picks the next screen by the
 * answer's mobile. With a number, the code screen opens and carries authCode and the number;
 * without one, the no-mobile screen opens. The current screen is never finished, so Back returns
 * to it.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd.request;

import android.content.Intent;
import android.text.TextUtils;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMobileActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMsgCodeActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.NoBindMobileActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * First step of a password reset: login!doLogin.action, operate 1, with the account or mobile
 * (account). The server checks that the account exists and sends an SMS code to its mobile; the
 * answer's message says where, authCode names the reset and mobile the (masked) number, empty
 * when the account has none bound.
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
        // The server's message is shown before either branch, so the user sees where the code
        // went.
        ToastUtils.show(host, message);
        // optString gives "" for a missing key, so a null answer and a missing mobile both lead to
        // the no-mobile screen.
        String mobile = json == null ? "" : json.optString("mobile");
        if (TextUtils.isEmpty(mobile)) {
            host.startActivity(new Intent(host, NoBindMobileActivity.class));
            return;
        }
        Intent intent = new Intent(host, FindPwdMsgCodeActivity.class);
        // json is non-null here, because a null answer already returned above. A missing authCode
        // is passed on as "". The code screen has to read the same keys "authCode" and "phonenum".
        intent.putExtra("authCode", json.optString("authCode"));
        intent.putExtra("phonenum", mobile);
        host.startActivity(intent);
    }

    @Override
    public void onFailure(FindPwdMobileActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
