/*
 * Requests a page of customers with operate 1, the fragment's page size, a time cursor and a name
 * filter, and hands the fragment a list that is never null.
 */
package com.renmetra.cwzx.activity.index.customer.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.customer.dao.CustomerListModel;
import com.renmetra.cwzx.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the company's invoice customers, newer than nothing when the cursor is 0,
 * else older than the cursor (the last row's l_ddate), filtered by name when a keyword is given.
 */
public class CustomerListCallback extends Task<CustomerListFragment, String> {

    /**
     * Decides whether onStart puts the fragment into state 1; when false the fragment's state is
     * left as it was.
     */
    private final boolean withShowing;

    public CustomerListCallback(CustomerListFragment host, boolean withShowing, long time, String search) {
        super(host);
        this.withShowing = withShowing;
        addParam("operate", "1");
        addParam("rows", host.getPageSize());
        addParam("l_ddate", time);
        addParam("qymc", search);
    }

    @Override
    public String getAction() {
        return CustomerDeleteRequest.ACTION;
    }

    @Override
    public void onStart(CustomerListFragment host) {
        if (withShowing && host.isAdded()) {
            host.setState(1);
        }
    }

    @Override
    public void onSuccess(CustomerListFragment host, int state, String str, String message, JSONObject json) {
        if (!host.isAdded()) {
            return;
        }
        List<CustomerListModel> list = new ArrayList<>();
        // A missing body or missing resmsg array gives an empty list, not null, so onDataLoaded
        // gets the same shape for no rows and for no data.
        JSONArray array = json == null ? null : json.optJSONArray("resmsg");
        if (array != null) {
            // A TypeToken is needed because the List element type is erased at run time; without
            // it Gson could not build CustomerListModel items.
            list = new Gson().fromJson(array.toString(), new TypeToken<List<CustomerListModel>>() {
            }.getType());
        }
        host.onDataLoaded(list);
    }

    @Override
    public void onFailure(CustomerListFragment host, int state, String str, String message) {
        // On failure the fragment gets a toast with the message and then onLoadFailed, both only
        // while it is attached.
        if (host.isAdded()) {
            host.showToast(message);
            host.onLoadFailed();
        }
    }
}
