/*
 * Builds its parameters in the constructor and is typed on AbsBaseActivity, so any screen that
 * asks for a code can host it. On success it toasts the server's message and then posts an
 * EventMessage to the host. On failure it only toasts, so nothing downstream of the event is
 * triggered.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Sends an SMS code to a mobile: login!doLogin.action, operate 0, with the mobile (ph) and the
 * purpose (type, see AppConstants.SMS_TYPE_*). Once sent, the screen hears event 1203 and starts
 * its countdown.
 */
public class SendSmsCodeRequest extends Task<AbsBaseActivity, String> {

    public SendSmsCodeRequest(AbsBaseActivity host, String mobile, String type) {
        super(host);
        addParam("operate", "0");
        addParam("ph", mobile);
        addParam("type", type);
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
    public void onSuccess(AbsBaseActivity host, int state, String str, String message, JSONObject json) {
        ToastUtils.show(host, message);
        // Posted only here, after a successful answer, so the countdown waits for the server
        // rather than starting on the tap.
        host.postEvent(new EventMessage(1203));
    }

    @Override
    public void onFailure(AbsBaseActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
