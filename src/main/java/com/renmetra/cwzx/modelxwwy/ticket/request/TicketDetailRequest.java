/*
 * Loads one month's ticket detail for TicketDetailContentFragment. The constructor sets the
 * parameters, and the base Task routes the reply to onSuccess or onFailure.
 */
package com.renmetra.cwzx.modelxwwy.ticket.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketDetail;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketDetailContentFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * The tickets of one customer's month (op 784: corpk_id, period).
 */
public class TicketDetailRequest extends Task<TicketDetailContentFragment, String> {

    public TicketDetailRequest(TicketDetailContentFragment fragment, String corpkId, String period) {
        super(fragment);
        // operate picks the handler behind the shared busidata action.
        addParam("operate", 784);
        addParam("corpk_id", corpkId);
        addParam("period", period);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(TicketDetailContentFragment fragment, int state, String str, String message, JSONObject json) {
        // Here message is the JSON body, not display text; Gson throws JsonSyntaxException on text
        // it cannot parse.
        fragment.showDetail(new Gson().fromJson(message, TicketDetail.class));
    }

    @Override
    public void onFailure(TicketDetailContentFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        // On failure the fragment shows the text and moves to state 4, and no detail is shown.
        fragment.setState(4);
    }
}
