/*
 * Loads one page of potential customers into PotentialCustomerListFragment. The two-argument
 * constructor asks for the first page by passing an empty ts, and the three-argument one continues
 * after a given ts. ACTION is the server path that this task and the other potential-customer
 * tasks share. On success the message is parsed as a JSON array of CustomerItemModel and handed to
 * onDataLoaded; on failure the message is toasted and onLoadFailed is called.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerItemModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the company's potential customers (op 791), newest first: those older than
 * {@code ts} (the first page when it is empty) whose name or mobile holds the keyword.
 */
public class CustomerListTask extends Task<PotentialCustomerListFragment, String> {

    /**
     * The other tasks return this constant from getAction, so changing it moves all of them.
     */
    public static final String ACTION = "potentialcus!dealData.action";

    public CustomerListTask(PotentialCustomerListFragment fragment, String keyword) {
        // An empty string, not null, is what selects the first page.
        this(fragment, "", keyword);
    }

    public CustomerListTask(PotentialCustomerListFragment fragment, String ts, String keyword) {
        super(fragment);
        addParam("operate", 791);
        addParam("ts", ts);
        addParam("search", keyword);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(PotentialCustomerListFragment fragment, int state, String str, String message, JSONObject json) {
        List<CustomerItemModel> list = new Gson().fromJson(message, new TypeToken<List<CustomerItemModel>>() {
        }.getType());
        fragment.onDataLoaded(list);
    }

    @Override
    public void onFailure(PotentialCustomerListFragment fragment, int state, String str, String message) {
        ToastUtil.show(message);
        fragment.onLoadFailed();
    }
}
