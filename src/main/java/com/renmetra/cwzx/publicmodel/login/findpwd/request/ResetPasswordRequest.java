/*
 * Last step of a password reset. It sends the new password under the reset's authCode. Once the
 * server accepts it, the password login starts in a fresh task, so the user signs in with the new
 * password. On failure the message is shown and the user stays to try again.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd.request;

import android.content.Intent;
import android.util.Base64;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.AgainSettingPasswordActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Sets the new password of the reset's account: login!doLogin.action, operate 3, with authCode
 * and the password (p, Base64). On success the login screen opens in place of the reset screens.
 */
public class ResetPasswordRequest extends Task<AgainSettingPasswordActivity, String> {

    public ResetPasswordRequest(AgainSettingPasswordActivity host, String authCode, String password) {
        super(host);
        addParam("operate", "3");
        addParam("authCode", authCode);
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, e.g. "abc" is sent
        // as "YWJj". The text is encoded, not encrypted.
        addParam("p", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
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
    public void onSuccess(AgainSettingPasswordActivity host, int state, String str, String message, JSONObject json) {
        ToastUtils.show(host, message);
        Intent intent = new Intent(host, LoginWithAccountActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, the reset screens
        // included, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.startActivity(intent);
        host.finish();
    }

    @Override
    public void onFailure(AgainSettingPasswordActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
