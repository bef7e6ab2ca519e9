/*
 * Posts year, month and kjid to the shared data action, decodes the reply into EmpWorkResult and
 * hands only its rows to the fragment. On failure the fragment shows the message and is told that
 * loading failed.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.model.EmpWorkResult;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.fragment.EmployeeDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * One accountant's work of a month, one row per customer.
 */
public class EmployeeDetailRequest extends Task<EmployeeDetailFragment, String> {

    public EmployeeDetailRequest(EmployeeDetailFragment fragment, int year, int month, String kjid) {
        super(fragment);
        addParam("operate", 711);
        addParam("year", year);
        addParam("month", month);
        addParam("kjid", kjid);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(EmployeeDetailFragment fragment, int state, String str, String message, JSONObject json) {
        // The result's own message text is dropped here; only getData reaches the fragment.
        fragment.onDataLoaded(new Gson().fromJson(message, EmpWorkResult.class).getData());
    }

    @Override
    public void onFailure(EmployeeDetailFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.onLoadFailed();
    }
}
