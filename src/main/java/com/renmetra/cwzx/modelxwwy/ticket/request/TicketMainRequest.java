/*
 * Loads the month tabs for TicketDetailMainFragment. The reply's message is a JSON array that
 * becomes a list of TopDateModel for showTopDates. On failure the message is shown and state 4 is
 * set.
 */
package com.renmetra.cwzx.modelxwwy.ticket.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.ticket.model.TopDateModel;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketDetailMainFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * The months of one ticket collection (op 783: corpk_id, proid), shown as the detail's tabs.
 */
public class TicketMainRequest extends Task<TicketDetailMainFragment, String> {

    public TicketMainRequest(TicketDetailMainFragment fragment, String corpkId, String proId) {
        super(fragment);
        addParam("operate", 783);
        addParam("corpk_id", corpkId);
        // Sent under the key proid, unlike the period key of the detail request.
        addParam("proid", proId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(TicketDetailMainFragment fragment, int state, String str, String message, JSONObject json) {
        // The anonymous TypeToken subclass keeps List<TopDateModel> at runtime, which erasure
        // would lose. Without it, Gson would build maps instead of models.
        List<TopDateModel> dates = new Gson().fromJson(message, new TypeToken<List<TopDateModel>>() {
        }.getType());
        fragment.showTopDates(dates);
    }

    @Override
    public void onFailure(TicketDetailMainFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.setState(4);
    }
}
