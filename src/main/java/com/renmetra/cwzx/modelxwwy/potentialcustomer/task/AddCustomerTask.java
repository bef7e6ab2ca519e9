/*
 * Sends a new potential customer's fields to the server through the shared potential-customer
 * action. The constructor queues the operate code and the six entered values. On success the
 * message is toasted, an EventMessage with code 201 and text "refresh" is posted on the default
 * EventBus for its subscribers, and the activity finishes. On failure only the toast is shown, and
 * the screen stays open with its entries.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.task;

import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerAddActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Adds a potential customer (op 793); on success the list reloads (event 201) and the screen closes.
 */
public class AddCustomerTask extends Task<CustomerAddActivity, String> {

    public AddCustomerTask(CustomerAddActivity activity, String cusname, String cusmobile, String cusemail,
                           String cusrequire, String followdate, String fluser) {
        super(activity);
        addParam("operate", 793);
        addParam("cusname", cusname);
        addParam("cusmobile", cusmobile);
        addParam("cusemail", cusemail);
        addParam("cusrequire", cusrequire);
        addParam("followdate", followdate);
        addParam("fluser", fluser);
    }

    @Override
    public String getAction() {
        return CustomerListTask.ACTION;
    }

    @Override
    public void onSuccess(CustomerAddActivity activity, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        // Listeners registered on the default EventBus for code 201 receive this; the activity
        // finishes right after posting.
        EventBus.getDefault().post(new EventMessage(201, "refresh"));
        activity.finish();
    }

    @Override
    public void onFailure(CustomerAddActivity activity, int state, String str, String message) {
        // The activity is not finished here, so the user stays on the add screen.
        ToastUtil.show(message);
    }
}
