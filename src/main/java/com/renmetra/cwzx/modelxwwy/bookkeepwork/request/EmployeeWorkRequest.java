/*
 * Asks the server for one month's workload and gives the parsed result to the fragment. On failure
 * it toasts the server's message and tells the fragment the load failed.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.model.EmpWorkResult;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.ui.fragment.EmployeeWorkFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * The accountants' workload of a month (-1, -1: the current one).
 */
public class EmployeeWorkRequest extends Task<EmployeeWorkFragment, String> {

    /**
     * The operate code picks the server operation behind the shared action. Year and month are
     * sent without any check.
     */
    public EmployeeWorkRequest(EmployeeWorkFragment fragment, int year, int month) {
        super(fragment);
        addParam("operate", 710);
        addParam("year", year);
        addParam("month", month);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(EmployeeWorkFragment fragment, int state, String str, String message, JSONObject json) {
        EmpWorkResult result = new Gson().fromJson(message, EmpWorkResult.class);
        // The fragment is called twice: first with the data part, then with the whole parsed
        // result.
        fragment.onDataLoaded(result.getData());
        fragment.onDataResult(result);
    }

    @Override
    public void onFailure(EmployeeWorkFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.onLoadFailed();
    }
}
