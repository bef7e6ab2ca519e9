/*
 * Sends operate 2 with the tag to the ocrsvlt action. Success opens the real-name dialog with the
 * server's message, and failure toasts the error.
 */
package com.renmetra.cwzx.publicmodel.ocr.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Asks whether the user may start real-name verification now. When allowed, the server's
 * prompt is shown in the dialog that starts the ID card scan.
 */
public class OcrVerifyRequest extends Task<AccountSafeActivity, String> {

    /**
     * @param tag the screen that started the verification, handed on to the scan
     */
    public OcrVerifyRequest(AccountSafeActivity host, String tag) {
        super(host);
        addParam("operate", "2");
        addParam("tag", tag);
    }

    @Override
    public String getAction() {
        return "ocrsvlt!doAction.action";
    }

    @Override
    public void onSuccess(AccountSafeActivity host, int state, String str, String message, JSONObject json) {
        // The dialog is opened only while the account screen is still alive; a closing screen just
        // drops the message.
        if (!host.isFinishing()) {
            // Only the server message is used here; the state code and raw body are ignored.
            host.showRealNameDialog(message);
        }
    }

    @Override
    public void onFailure(AccountSafeActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
