/*
 * Posts operate 3 with the old, new and confirm passwords. On success it shows a toast and
 * finishes whatever Activity started it; on failure it shows the server's message.
 */
package com.renmetra.cwzx.publicmodel.setting.account.request;

import android.app.Activity;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Sets or changes the account password; an empty old password means the account has none yet.
 * The screen closes on success.
 */
public class ChangePasswordRequest extends Task<Activity, String> {

    /**
     * All three values go to the server as given. Taking a plain Activity lets any screen host the
     * request, since only finish is called on it.
     */
    public ChangePasswordRequest(Activity host, String oldPassword, String newPassword, String confirmPassword) {
        super(host);
        addParam("operate", "3");
        addParam("oldPassword", oldPassword);
        addParam("newPassword", newPassword);
        addParam("confirmPassword", confirmPassword);
    }

    @Override
    public String getAction() {
        return "accountsvlt!doAction.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        ToastUtil.show("密码设置成功");
        host.finish();
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
