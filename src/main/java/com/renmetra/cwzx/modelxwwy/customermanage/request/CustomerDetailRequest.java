/*
 * Loads one customer's detail by id and gives the parsed model to the detail activity. On failure
 * it only toasts, leaving whatever the activity already shows.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerManageModel;
import com.renmetra.cwzx.modelxwwy.customermanage.ui.CustomerDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * One customer's registration details.
 */
public class CustomerDetailRequest extends Task<CustomerDetailActivity, String> {

    public CustomerDetailRequest(CustomerDetailActivity activity, String id) {
        super(activity);
        addParam("operate", 751);
        addParam("id", id);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(CustomerDetailActivity activity, int state, String str, String message, JSONObject json) {
        // The whole message is a single JSON object, not a list.
        activity.showData(new Gson().fromJson(message, CustomerManageModel.class));
    }

    @Override
    public void onFailure(CustomerDetailActivity activity, int state, String str, String message) {
        activity.showToast(message);
    }
}
