/*
 * Asks the backend for one page of visitable customers and hands the parsed list to the picker
 * fragment. On failure it shows the message and puts the list into its error state. All parameters
 * are fixed in the constructor, and the fragment receives the result through the Task callbacks.
 */
package com.renmetra.cwzx.modelxwwy.visit.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitCustomerModel;
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitCustomerFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of 15 customers that can be visited, whose name or code holds search.
 */
public class VisitCustomerRequest extends Task<VisitCustomerFragment, String> {

    public VisitCustomerRequest(VisitCustomerFragment fragment, int page, String search) {
        super(fragment);
        addParam("operate", 761);
        addParam("page", page);
        addParam("rows", 15);
        // A null search goes out as an empty string, because addParam maps null to "".
        addParam("search", search);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(VisitCustomerFragment fragment, int state, String str, String message, JSONObject json) {
        // message is the result as JSON array text; Gson turns it into the customer list, which
        // goes to the fragment as is.
        List<VisitCustomerModel> list = new Gson().fromJson(message, new TypeToken<List<VisitCustomerModel>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(VisitCustomerFragment fragment, int state, String str, String message) {
        // The toast comes before the error state, so the user sees why the list failed.
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
