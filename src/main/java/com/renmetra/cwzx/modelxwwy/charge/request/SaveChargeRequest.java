/*
 * Sends a new fee to the server. On success it announces the change, opens the saved fee's detail
 * and closes the add screen. On failure it only toasts, so the form stays open for another try.
 */
package com.renmetra.cwzx.modelxwwy.charge.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.event.EventCenter;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeData;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeAddActivity;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Saves a new fee (op 775: head, the form as one JSON string); the saved fee comes back and is
 * shown in its detail, and the fee lists reload (event 2025).
 */
public class SaveChargeRequest extends Task<ChargeAddActivity, String> {

    public SaveChargeRequest(ChargeAddActivity activity, String head) {
        super(activity);
        addParam("operate", 775);
        addParam("head", head);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ChargeAddActivity activity, int state, String str, String message, JSONObject json) {
        // The order is: post the event, open the detail, then finish this activity, so Back from
        // the detail does not return to the filled form.
        activity.postEvent(new EventCenter(2025));
        // The response body is parsed as the saved ChargeData, and the detail screen shows that
        // parsed copy.
        ChargeDetailActivity.startWithData(activity, new Gson().fromJson(message, ChargeData.class));
        activity.finish();
    }

    @Override
    public void onFailure(ChargeAddActivity activity, int state, String str, String message) {
        activity.showToast(message);
    }
}
