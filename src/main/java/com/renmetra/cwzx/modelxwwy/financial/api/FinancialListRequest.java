/*
 * Builds a request for one page of the bill list and sends the parsed rows back to
 * FinancialListFragment. The constructor packs operate 791 and the paging and filter values as
 * parameters, and getAction names the endpoint. The Task base then calls onSuccess or onFailure,
 * passing in the fragment given at construction. A success turns the message text into rows for
 * onDataLoaded; a failure shows the message and calls onLoadFailed.
 */
package com.renmetra.cwzx.modelxwwy.financial.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialItemData;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the bills to audit: {@code limit} rows after the row whose sortId is {@code start}
 * ("0" from the first), whose company or uploader holds {@code cname} and whose state is
 * {@code state} ("" any state).
 */
public class FinancialListRequest extends Task<FinancialListFragment, String> {

    public FinancialListRequest(FinancialListFragment fragment) {
        // Default request with empty name and state filters, asking for PAGE_SIZE rows, which
        // String.valueOf turns into its decimal text.
        this(fragment, "0", String.valueOf(FinancialListFragment.PAGE_SIZE), "", "");
    }

    public FinancialListRequest(FinancialListFragment fragment, String start, String limit, String filterName, String filterType) {
        super(fragment);
        addParam("operate", 791);
        addParam("start", start);
        addParam("limit", limit);
        addParam("cname", filterName);
        addParam("state", filterType);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(FinancialListFragment fragment, int state, String str, String message, JSONObject json) {
        // The anonymous TypeToken subclass keeps List<FinancialItemData> past erasure, so Gson
        // builds typed rows. An empty message gives a null list here, and malformed JSON throws
        // JsonSyntaxException out of onSuccess.
        List<FinancialItemData> list = new Gson().fromJson(message, new TypeToken<List<FinancialItemData>>() {
        }.getType());
        fragment.onDataLoaded(list);
    }

    @Override
    public void onFailure(FinancialListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.onLoadFailed();
    }
}
