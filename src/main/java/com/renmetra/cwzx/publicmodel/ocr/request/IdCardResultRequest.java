/*
 * Sends operate 3 with the name passed in plus the card number, nation and validity date from the
 * scan result. On success it toasts the server message, posts both events and finishes the host
 * activity. On failure it only shows the error.
 */
package com.renmetra.cwzx.publicmodel.ocr.request;

import android.app.Activity;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;
import com.webank.mbank.ocr.net.EXIDCardResult;

import org.json.JSONObject;

/**
 * Hands the ID card that was read (and corrected by the user) to the server for real-name
 * verification (ocrsvlt op 3). Once verified, event 1202 tells the screens waiting for it, 1207
 * has the account screen ask for the state again, and the result screen closes.
 */
public class IdCardResultRequest extends Task<Activity, String> {

    /**
     * The name is its own argument, while the other three values come from result; result must not
     * be null, since its fields are read at once.
     */
    public IdCardResultRequest(Activity host, EXIDCardResult result, String name, String tag) {
        super(host);
        addParam("operate", "3");
        addParam("name", name);
        addParam("cardNum", result.cardNum);
        addParam("nation", result.nation);
        addParam("validDate", result.validDate);
        addParam("tag", tag);
    }

    @Override
    public String getAction() {
        return "ocrsvlt!doAction.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        EventBusHelper.post(new EventMessage(1202));
        EventBusHelper.post(new EventMessage(1207));
        // Keeps finish from being called again on an activity that is already closing.
        if (!host.isFinishing()) {
            host.finish();
        }
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
