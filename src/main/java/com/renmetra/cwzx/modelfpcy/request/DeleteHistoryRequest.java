/*
 * Sends operate 802 with the record id to the shared check action. On either outcome it shows the
 * server's resmsg as a toast; the history list is not reloaded here.
 */
package com.renmetra.cwzx.modelfpcy.request;

import com.renmetra.cwzx.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Removes one invoice check from the history.
 */
public class DeleteHistoryRequest extends Task<InvoiceHistoryActivity, String> {

    public DeleteHistoryRequest(InvoiceHistoryActivity activity, String recordId) {
        super(activity);
        // Every invoice-check request uses the same action and is told apart by operate: 801
        // query, 802 delete, 803 picture, 804 QR text.
        addParam("operate", 802);
        addParam("recordid", recordId);
    }

    @Override
    public String getAction() {
        return "invoicecheck!doCheck.action";
    }

    @Override
    public void onSuccess(InvoiceHistoryActivity activity, int state, String str, String message, JSONObject json) {
        ToastUtils.show(message);
    }

    @Override
    public void onFailure(InvoiceHistoryActivity activity, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
