/*
 * Asks the shared data action for one customer's month by customer, year, month and detail id, and
 * posts the decoded CustomerDetail to the fragment. On failure it only shows the message, so the
 * fragment keeps whatever it already displayed.
 */
package com.renmetra.cwzx.modelxwwy.accounts.task;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.accounts.bean.CustomerDetail;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.DetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * One customer's month with its operations.
 */
public class DetailLoadTask extends Task<DetailFragment, String> {

    public DetailLoadTask(DetailFragment fragment, String customerId, int year, int month, String detailId) {
        super(fragment);
        addParam("operate", 742);
        addParam("customerid", customerId);
        addParam("year", year);
        addParam("month", month);
        addParam("detailid", detailId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(DetailFragment fragment, int state, String str, String message, JSONObject json) {
        // Gson leaves fields that are missing from the JSON at null or 0 rather than failing.
        fragment.postOtherEvent(new Gson().fromJson(message, CustomerDetail.class));
    }

    @Override
    public void onFailure(DetailFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
    }
}
