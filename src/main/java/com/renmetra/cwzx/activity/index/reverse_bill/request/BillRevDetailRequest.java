/*
 * Requests one hand-over entry and turns the reply into a summary line plus a list of BillRevDao
 * rows on BillReverseDetailActivity. With no rows the empty view is shown instead, and a failed
 * request shows a toast and the error view.
 */
package com.renmetra.cwzx.activity.index.reverse_bill.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.reverse_bill.BillReverseDetailActivity;
import com.renmetra.cwzx.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads one bill hand-over entry by its id (operate 2); resmsg holds the summary (sdate, bypjzs,
 * bypjje) and the per-type rows under "list".
 */
public class BillRevDetailRequest extends Task<BillReverseDetailActivity, String> {

    public BillRevDetailRequest(BillReverseDetailActivity host, String id) {
        super(host);
        addParam("operate", "2");
        addParam("id", id);
    }

    @Override
    public String getAction() {
        // Shares the endpoint of BillRevListRequest; only the operate value tells the two requests
        // apart.
        return BillRevListRequest.ACTION;
    }

    @Override
    public void onSuccess(BillReverseDetailActivity host, int state, String str, String message, JSONObject json) {
        // Each step tolerates a missing level: a null json, a missing resmsg or a missing list all
        // end in the empty view below.
        JSONObject detail = json == null ? null : json.optJSONObject("resmsg");
        JSONArray rows = detail == null ? null : detail.optJSONArray("list");
        // The summary is shown only when there is at least one row, so an entry with a summary but
        // zero rows still counts as empty.
        if (rows == null || rows.length() == 0) {
            host.showEmpty4();
            return;
        }
        host.showSummary(detail.optString("sdate"), detail.optString("bypjzs"), detail.optString("bypjje"));
        // The anonymous TypeToken subclass keeps the element type, so Gson builds BillRevDao
        // objects rather than generic maps.
        List<BillRevDao> list = new Gson().fromJson(rows.toString(), new TypeToken<List<BillRevDao>>() { }.getType());
        host.showDetailList(list);
    }

    @Override
    public void onFailure(BillReverseDetailActivity host, int state, String str, String message) {
        ToastUtil.show(message);
        host.showError();
    }
}
