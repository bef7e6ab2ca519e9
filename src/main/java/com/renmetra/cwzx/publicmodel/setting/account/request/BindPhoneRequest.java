/*
 * Posts operate 2 with the phone and code. On success it stores that phone under mobile, shows a
 * toast and closes the bind screen; on failure it shows the server's message.
 */
package com.renmetra.cwzx.publicmodel.setting.account.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.setting.BindPhoneNumActivity;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Binds a mobile number to the account with the SMS code sent to it. On success the number is
 * kept as the user's mobile and the screen closes.
 */
public class BindPhoneRequest extends Task<BindPhoneNumActivity, String> {
    /**
     * Kept apart from the params because onSuccess stores the number the request was made with,
     * not anything read from the reply.
     */
    private final String phone;

    public BindPhoneRequest(BindPhoneNumActivity host, String phone, String code) {
        super(host);
        this.phone = phone;
        addParam("operate", "2");
        addParam("phone", phone);
        addParam("code", code);
    }

    @Override
    public String getAction() {
        return "accountsvlt!doAction.action";
    }

    @Override
    public void onSuccess(BindPhoneNumActivity host, int state, String str, String message, JSONObject json) {
        // The number is stored only after the server accepted the code.
        SpUtil.putString("mobile", phone);
        ToastUtil.show("绑定成功");
        host.finish();
    }

    @Override
    public void onFailure(BindPhoneNumActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
