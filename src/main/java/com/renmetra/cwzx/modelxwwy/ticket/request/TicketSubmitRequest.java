/*
 * Saves edited ticket values through TicketDetailContentFragment. info and items arrive as strings
 * and are passed on unchanged, together with the customer id.
 */
package com.renmetra.cwzx.modelxwwy.ticket.request;

import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketDetailContentFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Saves the tickets collected for one customer's month (op 785: info and items as JSON,
 * corpk_id); the ticket lists then reload (event 30009).
 */
public class TicketSubmitRequest extends Task<TicketDetailContentFragment, String> {

    public TicketSubmitRequest(TicketDetailContentFragment fragment, String info, String items, String corpkId) {
        super(fragment);
        addParam("operate", 785);
        addParam("info", info);
        addParam("items", items);
        addParam("corpk_id", corpkId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(TicketDetailContentFragment fragment, int state, String str, String message, JSONObject json) {
        fragment.showToast(message);
        // The event goes out only on success, so the lists keep their old contents after a failed
        // save.
        fragment.postEvent(new EventMessage(30009));
    }

    @Override
    public void onFailure(TicketDetailContentFragment fragment, int state, String str, String message) {
        // Failure only shows the message; the entered values stay on screen and no event is
        // posted.
        fragment.showToast(message);
    }
}
