/*
 * Requests one customer by id with operate 2 and, when the answer carries a resmsg object, parses
 * it into a model for the edit form.
 */
package com.renmetra.cwzx.activity.index.customer.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.cwzx.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Loads one customer into the edit form.
 */
public class LoadCustomerCallback extends Task<AddCustomerNewActivity, String> {

    public LoadCustomerCallback(AddCustomerNewActivity host, String id) {
        super(host);
        addParam("operate", "2");
        addParam("id", id);
    }

    @Override
    public String getAction() {
        return CustomerDeleteRequest.ACTION;
    }

    @Override
    public void onSuccess(AddCustomerNewActivity host, int state, String str, String message, JSONObject json) {
        JSONObject object = json == null ? null : json.optJSONObject("resmsg");
        // An answer without resmsg, or one arriving after the screen began finishing, changes
        // nothing and shows no message.
        if (object != null && !host.isFinishing()) {
            host.showCustomer(new Gson().fromJson(object.toString(), CustomerDetailModel.class));
        }
    }

    @Override
    public void onFailure(AddCustomerNewActivity host, int state, String str, String message) {
        // Unlike success, the failure toast is shown even while the screen is finishing.
        host.showToast(message);
    }
}
