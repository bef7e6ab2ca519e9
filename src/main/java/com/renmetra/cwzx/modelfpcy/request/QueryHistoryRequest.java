/*
 * Loads history pages with operate 801. The page number lives in a static field shared by all
 * instances, so it carries over between requests and is reset only by a refresh.
 */
package com.renmetra.cwzx.modelfpcy.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelfpcy.bean.InvoiceRecord;
import com.renmetra.cwzx.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the user's invoice checks, newest first: the first page on a refresh, else the next.
 */
public class QueryHistoryRequest extends Task<InvoiceHistoryActivity, String> {

    private static int page = 1;
    private final boolean refresh;
    private final int requestPage;

    public QueryHistoryRequest(InvoiceHistoryActivity activity, String keyword, boolean refresh) {
        super(activity);
        this.refresh = refresh;
        page = refresh ? 1 : page + 1;
        // requestPage remembers which page this call asked for, since later requests may move
        // page.
        requestPage = page;
        addParam("operate", 801);
        addParam("keyword", keyword);
        addParam("page", page);
    }

    @Override
    public String getAction() {
        return "invoicecheck!doCheck.action";
    }

    @Override
    public void onSuccess(InvoiceHistoryActivity activity, int state, String str, String message, JSONObject json) {
        activity.finishRefreshing();
        // The list is read from resmsg, which must hold a JSON array of records.
        ArrayList<InvoiceRecord> list = new Gson().fromJson(message, new TypeToken<ArrayList<InvoiceRecord>>() {
        }.getType());
        // Only an empty first page shows the empty state; an empty later page is still passed to
        // addData.
        if (refresh && (list == null || list.isEmpty())) {
            activity.showEmpty();
            return;
        }
        activity.showContent();
        activity.addData(list);
    }

    @Override
    public void onFailure(InvoiceHistoryActivity activity, int state, String str, String message) {
        activity.finishRefreshing();
        ToastUtils.show(message);
        if (refresh) {
            activity.showError();
        } else if (page == requestPage) {
            page--;
        }
    }
}
