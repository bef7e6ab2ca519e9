/*
 * Posts the customer's code and a phone number to the shared data action and shows the server's
 * message on success or failure. The fragment is never called back.
 */
package com.renmetra.cwzx.modelxwwy.accounts.task;

import com.renmetra.cwzx.modelxwwy.accounts.bean.CustomerDetail;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.DetailFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Sends the customer an activation code by SMS to the given mobile.
 */
public class SendActivationTask extends Task<DetailFragment, String> {

    public SendActivationTask(DetailFragment fragment, CustomerDetail detail, String phone) {
        super(fragment);
        addParam("operate", 744);
        // A null detail sends a null customer code, and the phone is passed on exactly as given,
        // without any check.
        addParam("customercode", detail == null ? null : detail.getCustomerCode());
        addParam("phone", phone);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(DetailFragment fragment, int state, String str, String message, JSONObject json) {
        ToastUtils.show(message);
    }

    @Override
    public void onFailure(DetailFragment fragment, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
