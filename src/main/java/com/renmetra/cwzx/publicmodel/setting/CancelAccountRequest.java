/*
 * Posts operate 4 to the shared account action. On success it shows a toast, clears the stored
 * login flag and has the host log out and open the login screen; on failure it shows the server's
 * message.
 */
package com.renmetra.cwzx.publicmodel.setting;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Cancels (deletes) the user's account; on success the session ends and the login screen opens.
 */
public class CancelAccountRequest extends Task<ZxActivity, String> {

    public CancelAccountRequest(ZxActivity host) {
        super(host);
        addParam("operate", "4");
    }

    @Override
    public String getAction() {
        return "accountsvlt!doAction.action";
    }

    @Override
    public void onSuccess(ZxActivity host, int state, String str, String message, JSONObject json) {
        ToastUtil.show("账号已注销");
        // The flag is cleared before the host logs out, so it is already false when the login
        // screen opens.
        SpUtil.putBoolean("islogin", false);
        host.logoutAndOpenLogin();
    }

    @Override
    public void onFailure(ZxActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
