/*
 * Fetches one potential customer by pkcustno for CustomerInfoActivity. On success the activity
 * first switches to its content view and then receives the message parsed by Gson into a
 * CustomerInfoModel. On failure the message is toasted and the activity's right button is
 * disabled.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.task;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerInfoModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * One potential customer with the follow-up history (op 792).
 */
public class LoadCustomerTask extends Task<CustomerInfoActivity, String> {

    public LoadCustomerTask(CustomerInfoActivity activity, String pkcustno) {
        super(activity);
        addParam("operate", 792);
        addParam("pkcustno", pkcustno);
    }

    @Override
    public String getAction() {
        return CustomerListTask.ACTION;
    }

    @Override
    public void onSuccess(CustomerInfoActivity activity, int state, String str, String message, JSONObject json) {
        // showContent runs before setCustomerInfo, so the content is visible by the time it is
        // filled.
        activity.showContent();
        activity.setCustomerInfo(new Gson().fromJson(message, CustomerInfoModel.class));
    }

    @Override
    public void onFailure(CustomerInfoActivity activity, int state, String str, String message) {
        ToastUtil.show(message);
        activity.disableRightBtn();
    }
}
