/*
 * Fetches one tax notice by the activity's id with operate 2 and shows it on the detail screen.
 * onSuccess maps resmsg directly to TaxReqNewDao with Gson. A missing body or resmsg shows the
 * empty layout, while a failed request shows the error layout and toasts, so the user can tell the
 * two cases apart. TaxReqConfirmCallback runs this request again after an answer is saved.
 */
package com.renmetra.cwzx.activity.index.tax_req.msg.callback;

import com.google.gson.Gson;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.index.tax_req.dao.TaxReqNewDao;
import com.renmetra.cwzx.activity.index.tax_req.msg.TaxReqDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Loads the tax notice that the screen was opened with: resmsg is a TaxReqNewDao.
 */
public class TaxReqDetailCallback extends Task<TaxReqDetailActivity, String> {

    public TaxReqDetailCallback(TaxReqDetailActivity activity) {
        super(activity);
        addParam("operate", "2");
        addParam("id", activity.getId());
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
        // Skipped once the screen is closing, so a late reply does not touch its views.
        if (activity.isFinishing()) {
            return;
        }
        JSONObject msg = json == null ? null : json.optJSONObject("resmsg");
        if (msg == null) {
            activity.showEmptyLayout();
            return;
        }
        activity.showData(new Gson().fromJson(msg.toString(), TaxReqNewDao.class));
    }

    @Override
    public void onFailure(TaxReqDetailActivity activity, int state, String str, String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showErrorLayout();
        ToastUtils.show(activity, message);
    }
}
