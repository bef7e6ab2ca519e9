/*
 * Checks the SMS code, then picks the next reset screen by counting the accounts in the answer.
 * The platformUsers array is parsed with Gson, the users of all platforms are summed, and the sum
 * decides whether the account-choice screen or the new-password screen opens. authCode is carried
 * into either screen.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd.request;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.dao.PlatformUsersDao;
import com.renmetra.cwzx.publicmodel.login.findpwd.AgainSettingPasswordActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.ChoosePhoneActivity;
import com.renmetra.cwzx.publicmodel.login.findpwd.FindPwdMsgCodeActivity;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Checks the password-reset SMS code: login!doLogin.action, operate 12, with authCode and code.
 * The answer lists the accounts of the mobile by platform (platformUsers); with more than one
 * the user picks the account, otherwise the new password is asked for at once.
 */
public class VerifyCodeRequest extends Task<FindPwdMsgCodeActivity, String> {

    /**
     * Kept so that either next screen gets the reset's authCode.
     */
    private final String authCode;

    public VerifyCodeRequest(FindPwdMsgCodeActivity host, String authCode, String code) {
        super(host);
        this.authCode = authCode;
        addParam("operate", "12");
        addParam("authCode", authCode);
        addParam("code", code);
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
        // A null answer or a missing platformUsers key both give an empty list, so the count is 0
        // and the new-password screen opens.
        JSONArray platforms = json == null ? null : json.optJSONArray("platformUsers");
        // The TypeToken keeps the element type at runtime so Gson builds PlatformUsersDao objects
        // rather than maps. ArrayList is used because putSerializable needs a Serializable type.
        ArrayList<PlatformUsersDao> list = platforms == null ? new ArrayList<PlatformUsersDao>()
                : new Gson().<ArrayList<PlatformUsersDao>>fromJson(platforms.toString(),
                new TypeToken<ArrayList<PlatformUsersDao>>() {
                }.getType());
        int accounts = 0;
        for (PlatformUsersDao platform : list) {
            // Accounts are counted, not platforms: two platforms with one user each give 2 and
            // open the choice screen, while one platform with one user gives 1. A platform with
            // null users adds 0.
            accounts += platform.getUsers() == null ? 0 : platform.getUsers().size();
        }
        Bundle bundle = new Bundle();
        bundle.putString("authCode", authCode);
        if (accounts > 1) {
            // The whole parsed list goes under "listaccount". Its elements must be Serializable at
            // runtime for the Bundle to hold them.
            bundle.putSerializable("listaccount", list);
            host.startActivityWithBundle(ChoosePhoneActivity.class, bundle);
        } else {
            host.startActivityWithBundle(AgainSettingPasswordActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(FindPwdMsgCodeActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
