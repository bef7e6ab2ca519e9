/*
 * Requests one month's VAT invoices of one kind and turns each into a map of four strings for the
 * overview screen's SimpleAdapter. Rows come from resmsg or, failing that, from the message parsed
 * as a JSON array. Anything unreadable becomes no rows, which the screen shows as empty.
 */
package com.renmetra.cwzx.activity.index.invoicevat.request;

import com.renmetra.cwzx.activity.index.invoicevat.InvoiceListMainActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one month's VAT invoices of one kind for the invoice list.
 */
public class InvoiceMainListRequest extends Task<InvoiceListMainActivity, String> {

    /**
     * The same keys that showInvoices maps onto its row views.
     */
    private static final String[] FIELDS = {"khmc", "fphm", "kprq", "jshj"};

    public InvoiceMainListRequest(InvoiceListMainActivity host, String type, String period) {
        super(host);
        addParam("operate", "1");
        addParam("fpjcx", type);
        addParam("period", period);
    }

    @Override
    public String getAction() {
        return "vatinvoicesvlt!doQuery.action";
    }

    @Override
    public void onSuccess(InvoiceListMainActivity host, int state, String str, String message, JSONObject json) {
        // A closing screen gets no update.
        if (host.isFinishing()) {
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("resmsg");
        if (array == null) {
            try {
                array = new JSONArray(message);
            } catch (Exception e) {
                // A null or non-array message gives an empty array, so showInvoices gets an empty
                // list and shows the empty state.
                array = new JSONArray();
            }
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped rather than ending the loop.
            if (item == null) {
                continue;
            }
            Map<String, String> row = new HashMap<>();
            for (String field : FIELDS) {
                // optString gives "" for a missing key, so every map has all four keys.
                row.put(field, item.optString(field));
            }
            rows.add(row);
        }
        host.showInvoices(rows);
    }

    @Override
    public void onFailure(InvoiceListMainActivity host, int state, String str, String message) {
        if (!host.isFinishing()) {
            host.showError();
        }
    }
}
