/*
 * Sends operate 225 with the scanned code to the user action and reports the result to the scan
 * screen. Success calls webLoginSuccess and failure calls webLoginFailToast, and neither runs once
 * the screen is finishing. The server message is not shown here; the screen decides what to
 * display.
 */
package com.renmetra.cwzx.activity.index.weblogin.callback;

import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Confirms the web login of the scanned QR code with the user's session.
 */
public class WebLoginConfirmCallback extends Task<ScanActivity, String> {

    public WebLoginConfirmCallback(ScanActivity host, String code) {
        super(host);
        addParam("operate", "225");
        addParam("cid", code);
    }

    @Override
    public String getAction() {
        return "usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(ScanActivity host, int state, String str, String message, JSONObject json) {
        if (!host.isFinishing()) {
            host.webLoginSuccess();
        }
    }

    @Override
    public void onFailure(ScanActivity host, int state, String str, String message) {
        if (!host.isFinishing()) {
            host.webLoginFailToast();
        }
    }
}
