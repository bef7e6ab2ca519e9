/*
 * Fetches one page of pickable customers and gives the parsed list to the picker fragment. On
 * failure it toasts the message and switches the fragment to its error view. To get the next page,
 * the fragment must send the name of its last shown row as pattern.
 */
package com.renmetra.cwzx.modelxwwy.charge.common.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.charge.common.ui.fragment.CommonCustomerListFragment;
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the customers to pick (op 774: pattern, the name of the last row shown, empty for the
 * first page; cusname, the search text; qrytype).
 */
public class CommonCustomerRequest extends Task<CommonCustomerListFragment, String> {

    public CommonCustomerRequest(CommonCustomerListFragment fragment, String pattern, String keyword, int qryType) {
        super(fragment);
        addParam("operate", 774);
        addParam("pattern", pattern);
        // A null search text is sent as an empty string, so callers may pass null for no filter.
        // Pattern gets no such guard.
        addParam("cusname", keyword == null ? "" : keyword);
        addParam("qrytype", qryType);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(CommonCustomerListFragment fragment, int state, String str, String message, JSONObject json) {
        // The message is read as a JSON array of customers. The TypeToken keeps the element type
        // that a plain List class would lose.
        List<CustomerData> list = new Gson().fromJson(message, new TypeToken<List<CustomerData>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(CommonCustomerListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
