/*
 * Asks for one year's hand-over entries and shows them on BillReverseListActivity, or its empty or
 * error view.
 */
package com.renmetra.cwzx.activity.index.reverse_bill.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.reverse_bill.BillReverseListActivity;
import com.renmetra.cwzx.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the bill hand-over entries of one year (operate 1); resmsg is the list of entries.
 */
public class BillRevListRequest extends Task<BillReverseListActivity, String> {

    /**
     * Public so that BillRevDetailRequest posts to the same action.
     */
    public static final String ACTION = "billrevsvlt!doQuery.action";

    public BillRevListRequest(BillReverseListActivity host, String year) {
        super(host);
        addParam("operate", "1");
        addParam("year", year);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(BillReverseListActivity host, int state, String str, String message, JSONObject json) {
        // The list is read from the message argument, not from json. Gson yields null for an empty
        // message, which lands in the empty branch just as an empty array does.
        List<BillRevDao> list = new Gson().fromJson(message, new TypeToken<List<BillRevDao>>() { }.getType());
        if (list == null || list.isEmpty()) {
            host.showEmpty5();
        } else {
            host.showList(list);
        }
    }

    @Override
    public void onFailure(BillReverseListActivity host, int state, String str, String message) {
        // Toast first, then the error view; no list is shown.
        ToastUtil.show(message);
        host.showError();
    }
}
