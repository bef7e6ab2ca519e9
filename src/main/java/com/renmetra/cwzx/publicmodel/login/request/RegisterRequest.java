/*
 * Packs the sign-up form into Task parameters once, in the constructor, and leaves the sending to
 * Task. The answer comes back through onSuccess or onFailure with RegisterActivity as host. Both
 * callbacks show the server's message as a toast, and only success also closes the host.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import android.util.Base64;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.RegisterActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Registers a user: login!doLogin.action, operate 2, with the mobile (ph, also the account), the
 * SMS code (idfy) and the password (p, Base64). On success the screen closes onto the login
 * screen.
 */
public class RegisterRequest extends Task<RegisterActivity, String> {

    public RegisterRequest(RegisterActivity host, String mobile, String code, String pwd) {
        super(host);
        addParam("operate", "2");
        addParam("account", mobile);
        addParam("ph", mobile);
        addParam("idfy", code);
        // A null pwd throws NullPointerException here. NO_WRAP keeps the encoded text on one line
        // with no line breaks.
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
    public void onSuccess(RegisterActivity host, int state, String str, String message, JSONObject json) {
        ToastUtils.show(host, message);
        host.finish();
    }

    @Override
    public void onFailure(RegisterActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
