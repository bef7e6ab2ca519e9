/*
 * Sends edited details of an existing potential customer, identified by pkcustno, to the server.
 * The constructor queues the operate code, five edited values and the key. Both outcomes toast the
 * server message and call enableSaveButton. Only success also posts an EventMessage with code 2 on
 * the default EventBus so listeners reload the customer.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.task;

import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Saves a potential customer's details (op 794); on success the customer reloads (event 2).
 */
public class SaveCustomerTask extends Task<CustomerInfoActivity, String> {

    public SaveCustomerTask(CustomerInfoActivity activity, String cusname, String cusmobile, String cusemail,
                            String cusrequire, String followdate, String pkcustno) {
        super(activity);
        addParam("operate", 794);
        addParam("cusname", cusname);
        addParam("cusmobile", cusmobile);
        addParam("cusemail", cusemail);
        addParam("cusrequire", cusrequire);
        addParam("followdate", followdate);
        addParam("pkcustno", pkcustno);
    }

    @Override
    public String getAction() {
        return CustomerListTask.ACTION;
    }

    @Override
    public void onSuccess(CustomerInfoActivity activity, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        // enableSaveButton is called in onFailure too, so both outcomes leave the save button in
        // the same state.
        activity.enableSaveButton();
        EventBus.getDefault().post(new EventMessage(2, "refresh"));
    }

    @Override
    public void onFailure(CustomerInfoActivity activity, int state, String str, String message) {
        ToastUtil.show(message);
        activity.enableSaveButton();
    }
}
