/*
 * Loads one page of the collected ticket list for TicketReceivedListFragment. Each reply's rows go
 * to onDataLoaded, and on failure the message is shown before onLoadFailed is called.
 */
package com.renmetra.cwzx.modelxwwy.ticket.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketModel;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the customers whose tickets are collected (op 782), whose name or code holds kw: the
 * ones after lastid, or the first page when lastid is empty.
 */
public class TicketReceivedRequest extends Task<TicketReceivedListFragment, String> {

    public TicketReceivedRequest(TicketReceivedListFragment fragment, String kw, String lastId) {
        super(fragment);
        addParam("operate", 782);
        addParam("kw", kw);
        // The caller chooses lastid, so paging depends on it passing the id of the last row it
        // already holds; this request keeps no position of its own.
        addParam("lastid", lastId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(TicketReceivedListFragment fragment, int state, String str, String message, JSONObject json) {
        List<TicketModel> list = new Gson().fromJson(message, new TypeToken<List<TicketModel>>() {
        }.getType());
        // Rows are parsed as TicketModel, the same type the uncollected list uses.
        fragment.onDataLoaded(list);
    }

    @Override
    public void onFailure(TicketReceivedListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.onLoadFailed();
    }
}
