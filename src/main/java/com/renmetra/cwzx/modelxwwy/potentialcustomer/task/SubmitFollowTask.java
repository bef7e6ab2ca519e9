/*
 * Sends one follow-up of a potential customer to the server as a Task tied to
 * CustomerFollowActivity. The constructor packs every form value as a request parameter, getAction
 * names the endpoint, and the base Task later calls onSuccess or onFailure with the same activity.
 * Both outcomes show the server's message, but only success closes the screen.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.task;

import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerFollowActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Records a follow-up of a potential customer (op 795): followtype 0 keeps following, 1 turns it
 * into a customer of the given company nature, 2 stops following. On success the customer
 * reloads (event 2) and the screen closes.
 */
public class SubmitFollowTask extends Task<CustomerFollowActivity, String> {

    public SubmitFollowTask(CustomerFollowActivity activity, String pkcustno, String followfeed, String followdate,
                            String fluser, String companynature, int followtype) {
        super(activity);
        // operate picks the handler behind the action shared with CustomerListTask; 795 selects
        // the follow-up one.
        addParam("operate", 795);
        addParam("pkcustno", pkcustno);
        addParam("followfeed", followfeed);
        addParam("followdate", followdate);
        addParam("fluser", fluser);
        addParam("companynature", companynature);
        addParam("followtype", followtype);
    }

    @Override
    public String getAction() {
        return CustomerListTask.ACTION;
    }

    @Override
    public void onSuccess(CustomerFollowActivity activity, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        EventBus.getDefault().post(new EventMessage(2, "refresh"));
        activity.finish();
    }

    @Override
    public void onFailure(CustomerFollowActivity activity, int state, String str, String message) {
        ToastUtil.show(message);
        // Failure keeps the screen open and hands the buttons back through enableButtons, so the
        // same form can be sent again.
        activity.enableButtons();
    }
}
