/*
 * Requests the tax table for activity.year with operate 1 and hands the result to the list screen.
 * onSuccess reads resmsg.list and maps it with Gson to TaxRequestDao rows. It calls setTaxStatus
 * before showTaxList. A missing or empty list shows the no-data view and leaves the status
 * unchanged. Both callbacks do nothing once the activity is finishing.
 */
package com.renmetra.cwzx.activity.index.tax_req.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.index.tax_req.TaxRequestListActivity;
import com.renmetra.cwzx.activity.index.tax_req.dao.TaxRequestDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads the company's tax of each month of the screen's year: resmsg {status, list:[TaxRequestDao]}.
 * status "1" means the company also pays enterprise income tax, so the list shows it.
 */
public class TaxRequestCallback extends Task<TaxRequestListActivity, String> {

    public TaxRequestCallback(TaxRequestListActivity activity) {
        super(activity);
        addParam("operate", "1");
        // year is read once, here, so a changed year needs a new callback instance.
        addParam("year", activity.year);
    }

    @Override
    public String getAction() {
        return "taxsvlt!doTax.action";
    }

    /**
     * Builds the full address from AppConfig.baseUrl plus the same action that getAction returns,
     * under /app/.
     */
    @Override
    public String getUrl() {
        return AppConfig.baseUrl + "/app/taxsvlt!doTax.action";
    }

    @Override
    public void onSuccess(TaxRequestListActivity activity, int state, String str, String message, JSONObject json) {
        if (activity.isFinishing()) {
            return;
        }
        JSONObject msg = json == null ? null : json.optJSONObject("resmsg");
        JSONArray list = msg == null ? null : msg.optJSONArray("list");
        if (list == null || list.length() == 0) {
            activity.showNoData();
            return;
        }
        // This is reached only when the list has rows, so an empty result keeps whatever status
        // was set before.
        activity.setTaxStatus(msg.optString("status"));
        List<TaxRequestDao> rows = new Gson().fromJson(list.toString(), new TypeToken<List<TaxRequestDao>>() {
        }.getType());
        activity.showTaxList(rows);
    }

    @Override
    public void onFailure(TaxRequestListActivity activity, int state, String str, String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showNoData();
        ToastUtils.show(activity, message);
    }
}
