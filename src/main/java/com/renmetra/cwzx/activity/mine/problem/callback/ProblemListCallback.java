/*
 * Requests the common questions with operate 230 from usersvlt!doAction.action and drives the list
 * screen's states: loading when the request starts, the list or an empty view on success, and an
 * error view on failure. Results that arrive after the activity is finishing are dropped.
 */
package com.renmetra.cwzx.activity.mine.problem.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.cwzx.activity.mine.problem.dao.CommonProblemDao;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads the common questions into their list.
 */
public class ProblemListCallback extends Task<CommonProblemListActivity, String> {

    public ProblemListCallback(CommonProblemListActivity host) {
        super(host);
        addParam("operate", "230");
    }

    @Override
    public String getAction() {
        return "usersvlt!doAction.action";
    }

    @Override
    public void onStart(CommonProblemListActivity host) {
        host.showLoading();
    }

    @Override
    public void onSuccess(CommonProblemListActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        List<CommonProblemDao> list = null;
        try {
            // The questions come from the resmsg array; when that is absent, the message string is
            // parsed as the JSON array instead.
            JSONArray array = json == null ? null : json.optJSONArray("resmsg");
            list = new Gson().fromJson(array != null ? array.toString() : message,
                    new TypeToken<List<CommonProblemDao>>() {
                    }.getType());
        } catch (Exception e) {
            // A parse error is only printed, leaving list null so the empty view is shown.
            e.printStackTrace();
        }
        if (list == null || list.isEmpty()) {
            host.showEmptyLayout();
            return;
        }
        host.showSuccessData(list);
    }

    @Override
    public void onFailure(CommonProblemListActivity host, int state, String str, String message) {
        if (!host.isFinishing()) {
            host.showErrorLayout();
        }
    }
}
