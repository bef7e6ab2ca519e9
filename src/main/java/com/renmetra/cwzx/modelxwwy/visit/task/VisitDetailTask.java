/*
 * Loads one visit's detail for the detail screen. onStart switches the screen to loading, success
 * switches it to content and enters the parsed detail, and failure switches it to error with the
 * message shown.
 */
package com.renmetra.cwzx.modelxwwy.visit.task;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitDetailModel;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * One visit's details, its check-in and the customer's other visits.
 */
public class VisitDetailTask extends Task<VisitDetailActivity, String> {

    public VisitDetailTask(VisitDetailActivity activity, String id, String cptype, int followcount) {
        super(activity);
        addParam("operate", 763);
        addParam("id", id);
        addParam("cptype", cptype);
        // followcount is passed through as given.
        addParam("followcount", followcount);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onStart(VisitDetailActivity activity) {
        activity.showLoading();
    }

    @Override
    public void onSuccess(VisitDetailActivity activity, int state, String str, String message, JSONObject json) {
        // The screen leaves the loading state before the parsed detail is handed to enterFragment.
        activity.showContent();
        activity.enterFragment(new Gson().fromJson(message, VisitDetailModel.class));
    }

    @Override
    public void onFailure(VisitDetailActivity activity, int state, String str, String message) {
        // The error state is set before the toast, so the loading view does not stay up behind the
        // message.
        activity.showError();
        activity.showToast(message);
    }
}
