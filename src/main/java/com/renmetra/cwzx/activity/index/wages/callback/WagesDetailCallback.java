/*
 * Fetches one wage slip by activity.wagesId with operate 23 on the report action and fills the
 * detail screen. onSuccess reads resmsg and requires a non-empty items array. It then maps head to
 * WagesDao for the header and items to WagesTypeDao rows, using one Gson instance. A missing or
 * empty items array shows no data without touching the header. Both callbacks stop when the
 * activity is finishing.
 */
package com.renmetra.cwzx.activity.index.wages.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.index.wages.WagesDetailActivity;
import com.renmetra.cwzx.activity.index.wages.dao.WagesDao;
import com.renmetra.cwzx.activity.index.wages.dao.WagesTypeDao;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads one wage slip of the signed-in user: resmsg {head: the month's totals, items: [{name,
 * value}]}.
 */
public class WagesDetailCallback extends Task<WagesDetailActivity, String> {

    public WagesDetailCallback(WagesDetailActivity activity) {
        super(activity);
        addParam("operate", "23");
        addParam("id", activity.wagesId);
    }

    @Override
    public String getAction() {
        return "reportsvlt!doReport.action";
    }

    @Override
    public String getUrl() {
        // The URL is AppConfig.baseUrl plus ApiUrls.reportPath; it is not built from the action
        // string.
        return AppConfig.baseUrl + ApiUrls.reportPath;
    }

    @Override
    public void onSuccess(WagesDetailActivity activity, int state, String str, String message, JSONObject json) {
        if (activity.isFinishing()) {
            return;
        }
        JSONObject msg = json == null ? null : json.optJSONObject("resmsg");
        JSONArray items = msg == null ? null : msg.optJSONArray("items");
        // The header is shown only when there are items. For example, a slip with a head but an
        // empty items array gets the no-data view.
        if (items == null || items.length() == 0) {
            activity.showNoData();
            return;
        }
        Gson gson = new Gson();
        activity.showHeader(gson.fromJson(msg.optJSONObject("head").toString(), WagesDao.class));
        List<WagesTypeDao> list = gson.fromJson(items.toString(), new TypeToken<List<WagesTypeDao>>() {
        }.getType());
        activity.showDetailList(list);
    }

    @Override
    public void onFailure(WagesDetailActivity activity, int state, String str, String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showNoData();
        ToastUtils.show(activity, message);
    }
}
