/*
 * Completes a login after a platform's authorisation and routes by the answer. The company list
 * and the session are saved first. Then the user goes to company choice, sees a refusal message,
 * or enters the business main screen.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import android.app.Activity;
import android.content.Intent;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.LoginSelectCompanyActivity;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login after a platform's authorisation: login!doLogin.action, operate 212, with the
 * authorisation's authCode and either the chosen business user (userId) or the chosen company
 * (entId). The answer is the login answer of operate 203: the session and the companies (cpvos).
 */
public class LoginRequest extends Task<Activity, String> {

    public LoginRequest(Activity host, String authCode, String userId, String entId) {
        super(host);
        addParam("operate", "212");
        addParam("authCode", authCode);
        addParam("userId", userId);
        // Both keys are always added; the caller's arguments decide which of them names the
        // choice.
        addParam("entId", entId);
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
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        if (json == null) {
            ToastUtils.show(host, message);
            return;
        }
        JSONArray companies = json.optJSONArray("cpvos");
        // Saved before any branch, so company choice and the main screen find the session already
        // stored. cpvos is kept as text, and as "" when the key is missing.
        LoginInfoUtil.saveCompanyInfo(json.optString("cpvos"));
        LoginInfoUtil.saveLoginInfo(json);
        // Company choice needs more than one company and an empty corp. An answer that already
        // names a corp skips the choice even with 3 companies.
        if (companies != null && companies.length() > 1 && json.optString("corp").isEmpty()) {
            LoginSelectCompanyActivity.start(host, 2, "");
        } else if ("Y".equals(json.optString("isaccorp"))) {
            ToastUtils.show(host, host.getString(R.string.account_company_un_login_str));
        } else {
            // finish removes the host so Back from the main screen does not lead back to it.
            host.startActivity(new Intent(host, BusinessMainActivity.class));
            host.finish();
        }
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
