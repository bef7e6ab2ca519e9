/*
 * Sends the company's answer to the notice whose id the detail screen holds, with operate 3 on the
 * tax action. On success it toasts and starts a TaxReqDetailCallback through RequestManager, so
 * the screen reloads and shows the new confirm value. On failure it only toasts. Both callbacks
 * return early while the activity is finishing, so no UI is touched after it closes.
 */
package com.renmetra.cwzx.activity.index.tax_req.msg.callback;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.index.tax_req.msg.TaxReqDetailActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Answers the tax notice: confirm "0" agrees, "1" disagrees. On success the notice is loaded again
 * and shows the answer.
 */
public class TaxReqConfirmCallback extends Task<TaxReqDetailActivity, String> {

    public TaxReqConfirmCallback(TaxReqDetailActivity activity, String confirm) {
        super(activity);
        addParam("operate", "3");
        addParam("id", activity.getId());
        addParam("confirm", confirm);
    }

    @Override
    public String getAction() {
        return "taxsvlt!doTax.action";
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + "/app/taxsvlt!doTax.action";
    }

    @Override
    public void onSuccess(TaxReqDetailActivity activity, int state, String str, String message, JSONObject json) {
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, message);
        // The new request is built from the activity, so it reads the same id again.
        RequestManager.getInstance().request(activity, new TaxReqDetailCallback(activity));
    }

    @Override
    public void onFailure(TaxReqDetailActivity activity, int state, String str, String message) {
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, message);
    }
}
