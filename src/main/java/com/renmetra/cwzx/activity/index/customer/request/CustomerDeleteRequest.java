/*
 * Sends operate 4 with one customer id and, if the fragment is still attached, toasts the server
 * message and reloads the list; ACTION is the endpoint every customer request here uses.
 */
package com.renmetra.cwzx.activity.index.customer.request;

import com.renmetra.cwzx.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Deletes one customer; the list is loaded again after the answer.
 */
public class CustomerDeleteRequest extends Task<CustomerListFragment, String> {

    static final String ACTION = "kpcustomersvlt!doCustomer.action";

    public CustomerDeleteRequest(CustomerListFragment host, String id) {
        super(host);
        addParam("operate", "4");
        addParam("id", id);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(CustomerListFragment host, int state, String str, String message, JSONObject json) {
        // isAdded guards every host call, because the answer can arrive after the fragment has
        // left its activity.
        if (host.isAdded()) {
            host.showToast(message);
            host.loadList(false);
        }
    }

    @Override
    public void onFailure(CustomerListFragment host, int state, String str, String message) {
        if (host.isAdded()) {
            host.showToast(message);
        }
    }
}
