/*
 * Sends every field of the model except khsj with operate 3 and passes the answer's message text
 * to the form's saveCustomer.
 */
package com.renmetra.cwzx.activity.index.customer.request;

import com.renmetra.cwzx.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.cwzx.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Saves a customer, a new one when it has no id; the answer is the customer's id.
 */
public class SaveCustomerCallback extends Task<AddCustomerNewActivity, String> {

    public SaveCustomerCallback(AddCustomerNewActivity host, CustomerDetailModel model) {
        super(host);
        addParam("operate", "3");
        // The model is read once, here, so edits to it after construction are not sent.
        addParam("id", model.getId());
        addParam("khxz", model.getKhxz());
        addParam("qymc", model.getQymc());
        addParam("sh", model.getSh());
        addParam("gsdz", model.getGsdz());
        addParam("kpdh", model.getKpdh());
        addParam("khh", model.getKhh());
        addParam("khzh", model.getKhzh());
    }

    @Override
    public String getAction() {
        return CustomerDeleteRequest.ACTION;
    }

    @Override
    public void onSuccess(AddCustomerNewActivity host, int state, String str, String message, JSONObject json) {
        // There is no isFinishing check here, so saveCustomer is called even for a form that is
        // closing.
        host.saveCustomer(message);
    }

    @Override
    public void onFailure(AddCustomerNewActivity host, int state, String str, String message) {
        host.showToast(message);
    }
}
