/*
 * The constructor keeps the new name in a field as well as sending it, because onSuccess writes
 * that stored copy to SpUtil under two keys before closing UpdateUserNameActivity. On failure
 * nothing is stored, and the screen stays open with an error toast.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.userinfo.UpdateUserNameActivity;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Renames the signed-in user: accountsvlt!doAction.action, operate 5, with the new name
 * (user_name). On success the name is kept (also as the profile's realName) and the screen closes.
 */
public class UpdateUserNameTask extends Task<UpdateUserNameActivity, String> {

    /**
     * Read back in onSuccess; the server's answer plays no part in the saved name.
     */
    private final String name;

    public UpdateUserNameTask(UpdateUserNameActivity host, String name) {
        super(host);
        this.name = name;
        addParam("operate", "5");
        addParam("user_name", name);
    }

    @Override
    public String getAction() {
        return "accountsvlt!doAction.action";
    }

    @Override
    public void onSuccess(UpdateUserNameActivity host, int state, String str, String message, JSONObject json) {
        SpUtil.put("user_name", name);
        // the name that the profile shows
        SpUtil.put("realName", name);
        ToastUtil.show(message);
        host.finish();
    }

    @Override
    public void onFailure(UpdateUserNameActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
