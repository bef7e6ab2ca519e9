/*
 * Sends the QR text with operate 804. On success Gson reads resmsg into a DaoSession, which the
 * scan screen keeps as its pending result; on failure the screen shows resmsg.
 */
package com.renmetra.cwzx.modelfpcy.task;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelfpcy.bean.DaoSession;
import com.renmetra.cwzx.modelfpcy.ui.ScanCodeActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Sends the text of a scanned invoice QR code to be checked (op 804); the check joins the history.
 */
public class ScanInvoiceTask extends Task<ScanCodeActivity, String> {

    public ScanInvoiceTask(ScanCodeActivity activity, String qrText) {
        super(activity);
        addParam("operate", 804);
        addParam("qrcode", qrText);
    }

    @Override
    public String getAction() {
        return "invoicecheck!doCheck.action";
    }

    @Override
    public void onSuccess(ScanCodeActivity activity, int state, String str, String message, JSONObject json) {
        // For Gson to fill them, the keys in resmsg must match DaoSession's field names recordId
        // and billStatus.
        activity.setPendingResult(new Gson().fromJson(message, DaoSession.class));
    }

    @Override
    public void onFailure(ScanCodeActivity activity, int state, String str, String message) {
        activity.showScanFailure(message);
    }
}
