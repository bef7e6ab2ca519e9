/*
 * Fetches one page of a customer's visit history and hands the parsed records to the history
 * fragment. On failure it shows the message and the list's error state. Nothing is kept in the
 * task after the callbacks.
 */
package com.renmetra.cwzx.modelxwwy.visit.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitRecordModel;
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.VisitRecordListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of 15 finished visits of customer corpkid, newest first.
 */
public class VisitRecordRequest extends Task<VisitRecordListFragment, String> {

    public VisitRecordRequest(VisitRecordListFragment fragment, String corpkId, String cpType, int page) {
        super(fragment);
        addParam("operate", 762);
        // corpkId and cpType travel as given, and a null one goes out as an empty string.
        addParam("corpkid", corpkId);
        addParam("cptype", cpType);
        addParam("page", page);
        // Pages are 15 records each; the fragment supplies the page number.
        addParam("rows", 15);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(VisitRecordListFragment fragment, int state, String str, String message, JSONObject json) {
        List<VisitRecordModel> list = new Gson().fromJson(message, new TypeToken<List<VisitRecordModel>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(VisitRecordListFragment fragment, int state, String str, String message) {
        // The toast comes first, then the error state.
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
