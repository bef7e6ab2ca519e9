/*
 * Loads one loan product with operate 7 on the home action. On success it starts
 * LoanDetailActivity with the product's url and the title the caller chose. The host is a
 * fragment, so the activity is started from that fragment.
 */
package com.renmetra.cwzx.activity.loan.request;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.activity.loan.LoanDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Loads a loan product by its id and opens its page under the given title.
 */
public class LoanDetailRequest extends Task<Fragment, String> {

    /**
     * The title comes with the request, not the answer, so the page heading is the list row's
     * text.
     */
    private final String title;

    public LoanDetailRequest(Fragment host, String productId, String title) {
        super(host);
        this.title = title;
        addParam("operate", "7");
        addParam("id", productId);
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(Fragment host, int state, String str, String message, JSONObject json) {
        JSONObject product = json == null ? null : json.optJSONObject("resmsg");
        // A missing product object, or a fragment no longer attached to an activity, ends quietly.
        // getActivity() is null after detachment, and the Intent needs it as its context.
        if (product == null || host.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(host.getActivity(), LoanDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", product.optString("url"));
        host.startActivity(intent);
    }

    @Override
    public void onFailure(Fragment host, int state, String str, String message) {
        // A failure only shows the message; no page opens.
        ToastUtil.show(message);
    }
}
