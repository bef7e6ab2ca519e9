/*
 * Loads the uncollected ticket list for TicketNoReceiveListFragment in one request, with no
 * paging. onSuccess parses the array into TicketModel rows and passes them to onDataLoaded;
 * onFailure shows the message and calls onLoadFailed.
 */
package com.renmetra.cwzx.modelxwwy.ticket.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketModel;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * The customers whose tickets are not collected yet (op 781), whose name or code holds kw.
 */
public class TicketNoReceiveRequest extends Task<TicketNoReceiveListFragment, String> {

    public TicketNoReceiveRequest(TicketNoReceiveListFragment fragment, String kw) {
        super(fragment);
        addParam("operate", 781);
        // kw is passed on as given; this class neither trims it nor checks it.
        addParam("kw", kw);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(TicketNoReceiveListFragment fragment, int state, String str, String message, JSONObject json) {
        // Uses the same TypeToken form as the other list requests, which Gson needs to keep the
        // element type.
        List<TicketModel> list = new Gson().fromJson(message, new TypeToken<List<TicketModel>>() {
        }.getType());
        fragment.onDataLoaded(list);
    }

    @Override
    public void onFailure(TicketNoReceiveListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.onLoadFailed();
    }
}
