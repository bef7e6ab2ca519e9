/*
 * Requests one page of the month's VAT invoices of one kind and merges it into the list screen's
 * list. The constructor reads kind, period and page from the host at that moment, so the host must
 * set its page before building the callback. The reply then replaces or extends host.getList()
 * according to state and asks the host to redraw it.
 */
package com.renmetra.cwzx.activity.index.invoicevat.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.invoicevat.InvoiceListActivity;
import com.renmetra.cwzx.activity.index.invoicevat.dao.InvoiceVATTypeListDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads one page of the month's VAT invoices of one kind into the list. State 1 is the first
 * load or a retry, 0 a refresh, 2 the next page.
 */
public class InvoiceListCallback extends Task<InvoiceListActivity, String> {

    /**
     * Page size sent as rows; a page shorter than this ends paging.
     */
    private static final int ROWS = 10;
    /**
     * Decides whether the full loading view shows, whether the list is cleared, and how a failure
     * is shown.
     */
    private final int state;

    public InvoiceListCallback(InvoiceListActivity host, int state) {
        super(host);
        this.state = state;
        addParam("operate", "1");
        addParam("fpjcx", host.getFPJCXStr());
        addParam("period", host.getDATEStr());
        addParam("page", host.getPage());
        addParam("rows", ROWS);
    }

    @Override
    public String getAction() {
        return "vatinvoicesvlt!doQuery.action";
    }

    @Override
    public void onStart(InvoiceListActivity host) {
        // Refreshes and next pages keep the current list on screen while they load.
        if (state == 1) {
            host.showLoading();
        }
    }

    @Override
    public void onSuccess(InvoiceListActivity host, int status, String str, String message, JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray("resmsg");
        // A reply without resmsg is read as an empty page.
        List<InvoiceVATTypeListDao> rows = new Gson().fromJson(array == null ? "[]" : array.toString(),
                new TypeToken<List<InvoiceVATTypeListDao>>() {
                }.getType());
        // States 0 and 1 replace the list; state 2 appends, so page 3 follows the rows of pages 1
        // and 2.
        if (state != 2) {
            host.getList().clear();
        }
        host.getList().addAll(rows);
        if (host.getList().isEmpty()) {
            host.showEmptyLayout();
        } else {
            host.showContentLayout();
        }
        host.showTypeListData();
        // With ROWS at 10, a page of 7 rows ends paging. A full last page of 10 needs one more
        // request, which returns 0 rows and then ends it.
        if (rows.size() < ROWS) {
            host.setNoMore();
        }
    }

    @Override
    public void onFailure(InvoiceListActivity host, int status, String str, String message) {
        // Only the first load swaps the screen to the error layout. Otherwise the refresh or
        // load-more indicator is ended and the message is toasted, keeping the rows already shown.
        if (state == 1) {
            host.showErrorLayout();
        } else {
            host.refreshMoreEnd();
            ToastUtils.show(message);
        }
    }
}
