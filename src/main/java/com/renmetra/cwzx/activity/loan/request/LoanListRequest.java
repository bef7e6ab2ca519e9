/*
 * Fetches rows from the shared home endpoint with three fixed parameters and hands them to the
 * loan list fragment. The constructor adds the parameters through Task, getAction names the
 * endpoint, and the two callbacks receive the host fragment along with the answer.
 */
package com.renmetra.cwzx.activity.loan.request;

import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.activity.loan.LoanActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the loan products of the personal home (its loan banner: operate 1, type "5", client
 * "per"); each row's telvurl is the product id.
 */
public class LoanListRequest extends Task<LoanActivity.LoanListFragment, String> {

    public LoanListRequest(LoanActivity.LoanListFragment host) {
        super(host);
        addParam("operate", "1");
        addParam("type", "5");
        addParam("client", "per");
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(LoanActivity.LoanListFragment host, int state, String str, String message, JSONObject json) {
        // Each level is read with opt calls behind a null check, so a null answer, a missing
        // resmsg or missing rows all end as an empty array, not an exception.
        JSONObject resmsg = json == null ? null : json.optJSONObject("resmsg");
        JSONArray rows = resmsg == null ? null : resmsg.optJSONArray("rows");
        // getView() is null before the view is created and after it is destroyed; in that case the
        // rows are dropped instead of reaching absent views.
        if (host.getView() != null) {
            host.showProducts(rows == null ? new JSONArray() : rows);
        }
    }

    @Override
    public void onFailure(LoanActivity.LoanListFragment host, int state, String str, String message) {
        // Failures only show the server message; the fragment is not touched.
        ToastUtil.show(message);
    }
}
