package com.renmetra.cwzx.activity.index.kp.request;

import android.app.Activity;

import com.renmetra.cwzx.activity.index.kp.KpAddActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Sends an invoice application: the buyer (a customer's id), the invoice kind, the goods and the
 * remark. After it is taken the form is cleared; opened from the statistics it closes with
 * RESULT_OK so that the list reloads.
 */
public class KpSubmitCallback extends Task<KpAddActivity, String> {

    public KpSubmitCallback(KpAddActivity host) {
        super(host);
        addParam("operate", "1");
        addParam("khid", host.companyId);
        addParam("fplx", host.kpType);
        addParam("spbodys", host.buildGoodsJson());
        addParam("memo", host.kpAddRemarkEdit.getText().toString().trim());
    }

    @Override
    public String getAction() {
        return "kpsvlt!doKp.action";
    }

    @Override
    public void onStart(KpAddActivity host) {
        host.showLoading();
    }

    @Override
    public void onSuccess(KpAddActivity host, int state, String str, String message, JSONObject json) {
        host.showToast(message);
        if (host.dosType == 1) {
            host.setResult(Activity.RESULT_OK);
            host.finish();
        } else {
            host.resetForm();
        }
    }

    @Override
    public void onFailure(KpAddActivity host, int state, String str, String message) {
        host.showToast(message);
    }

    /** Ends the loading that onStart shows, after a success or a failure alike. */
    @Override
    public void onFinish(KpAddActivity host) {
        host.showContent();
    }
}
