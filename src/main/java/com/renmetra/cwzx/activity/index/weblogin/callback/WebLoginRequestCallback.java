/*
 * Sends the scanned code with operate 224 to the user action. The code is stored so that on
 * success it can be passed back to confirmWebLogin. On failure the server message is toasted and
 * the scan screen's webLoginCloseRestart is called. Nothing happens once the screen is finishing.
 */
package com.renmetra.cwzx.activity.index.weblogin.callback;

import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Tells the server that the web login QR code was scanned; when it is valid, the scanner asks
 * the user to confirm the login.
 */
public class WebLoginRequestCallback extends Task<ScanActivity, String> {

    private final String code;

    public WebLoginRequestCallback(ScanActivity host, String code) {
        super(host);
        this.code = code;
        addParam("operate", "224");
        addParam("cid", code);
    }

    @Override
    public String getAction() {
        return "usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(ScanActivity host, int state, String str, String message, JSONObject json) {
        if (!host.isFinishing()) {
            host.confirmWebLogin(code);
        }
    }

    @Override
    public void onFailure(ScanActivity host, int state, String str, String message) {
        if (host.isFinishing()) {
            return;
        }
        ToastUtils.show(message);
        host.webLoginCloseRestart();
    }
}
