/*
 * SMS-code login: sends the mobile and code, saves the returned companies and session, then routes
 * like the authorisation login. The one difference is that more than one company always opens the
 * choice, whether or not the answer already names a corp.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.LoginSelectCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithMsgActivity;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login with an SMS code: login!doLogin.action, operate 203, with the mobile (ucode) and the code
 * (idfy). The answer is that of the password login.
 */
public class LoginSmsRequest extends Task<LoginWithMsgActivity, String> {

    public LoginSmsRequest(LoginWithMsgActivity host, String mobile, String code) {
        super(host);
        addParam("operate", "203");
        addParam("ucode", mobile);
        // Same operate as the password login, with idfy in place of p.
        addParam("idfy", code);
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
    public void onSuccess(LoginWithMsgActivity host, int state, String str, String message, JSONObject json) {
        if (json == null) {
            ToastUtils.show(host, message);
            return;
        }
        JSONArray companies = json.optJSONArray("cpvos");
        // Both saves run before routing. The password login instead leaves saving to its screen,
        // except when it opens company choice.
        LoginInfoUtil.saveCompanyInfo(json.optString("cpvos"));
        LoginInfoUtil.saveLoginInfo(json);
        if (companies != null && companies.length() > 1) {
            LoginSelectCompanyActivity.start(host, 2, "");
        } else if ("Y".equals(json.optString("isaccorp"))) {
            // The user stays on the SMS screen with the session already saved.
            host.showToastResId(R.string.account_company_un_login_str);
        } else {
            host.openActivityRaw(BusinessMainActivity.class);
            // finish drops the SMS login screen so Back from the main screen cannot reach it.
            host.finish();
        }
    }

    @Override
    public void onFailure(LoginWithMsgActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
