/*
 * Fetches one page of customers for the scan customer list and passes the parsed list to the
 * fragment; on failure it toasts and shows the error state. Both constructors end in the same
 * parameter setup; the short one starts from the top.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.cwzx.modelxwwy.customermanage.ui.fragment.ScanCustomerListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the customers of one kind (qrytype), older than {@code ts}, whose name or code holds
 * the search text.
 */
public class CustomerListRequest extends Task<ScanCustomerListFragment, String> {

    public CustomerListRequest(ScanCustomerListFragment fragment, String search, int qrytype) {
        // The first page sends a null ts, where ChargeRequest sends an empty string; addParam
        // receives the null as is.
        this(fragment, null, search, qrytype);
    }

    public CustomerListRequest(ScanCustomerListFragment fragment, String ts, String search, int qrytype) {
        super(fragment);
        addParam("operate", 750);
        // For later pages the caller supplies ts, which marks where the previous page ended.
        addParam("ts", ts);
        addParam("search", search);
        // The kind of customer is sent under the same parameter name the picker request uses.
        addParam("qrytype", qrytype);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ScanCustomerListFragment fragment, int state, String str, String message, JSONObject json) {
        List<CustomerData> list = new Gson().fromJson(message, new TypeToken<List<CustomerData>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(ScanCustomerListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
