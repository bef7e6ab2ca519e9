/*
 * Requests one VAT invoice by id and kind and fills the detail screen with it. onStart shows the
 * loading state. On success, resmsg is parsed into an InvoiceVATDetailDao and the content is
 * shown. A failure, or a reply without resmsg, shows the error layout.
 */
package com.renmetra.cwzx.activity.index.invoicevat.callback;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.invoicevat.InvoiceDetailActivity;
import com.renmetra.cwzx.activity.index.invoicevat.dao.InvoiceVATDetailDao;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** Loads one VAT invoice into the detail screen. */
public class InvoiceDetailCallback extends Task<InvoiceDetailActivity, String> {

    public InvoiceDetailCallback(InvoiceDetailActivity host, String id, String fplx) {
        super(host);
        // Operate "2" on the same action that the lists query with operate "1" returns a single
        // invoice.
        addParam("operate", "2");
        addParam("id", id);
        addParam("fplx", fplx);
    }

    @Override
    public String getAction() {
        return "vatinvoicesvlt!doQuery.action";
    }

    @Override
    public void onStart(InvoiceDetailActivity host) {
        host.showLoading();
    }

    @Override
    public void onSuccess(InvoiceDetailActivity host, int status, String str, String message, JSONObject json) {
        JSONObject object = json == null ? null : json.optJSONObject("resmsg");
        // A missing or non-object resmsg counts as an error, not as an empty invoice.
        if (object == null) {
            host.showErrorLayout();
            return;
        }
        // The data is set before the content layout replaces the loading state.
        host.showSuccessData(new Gson().fromJson(object.toString(), InvoiceVATDetailDao.class));
        host.showContentLayout();
    }

    @Override
    public void onFailure(InvoiceDetailActivity host, int status, String str, String message) {
        host.showErrorLayout();
    }
}
