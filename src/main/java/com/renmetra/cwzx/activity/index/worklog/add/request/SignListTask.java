/*
 * Requests the caller's check-ins for a new work log and hands them to WorkLogCreateActivity. The
 * constructor sets the parameters, the Task base sends them to ACTION, and the result calls either
 * showSignList or showEmptySignList.
 */
package com.renmetra.cwzx.activity.index.worklog.add.request;

import com.renmetra.cwzx.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.cwzx.activity.index.worklog.add.dao.SectionSignDao;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The caller's check-ins of today (source "0") or of this week ("1"), sign list operate 3. */
public class SignListTask extends Task<WorkLogCreateActivity, String> {

    public static final String ACTION = "signsvlt!doSign.action";

    public SignListTask(WorkLogCreateActivity host, String source) {
        super(host);
        addParam("operate", "3");
        addParam("source", source);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(WorkLogCreateActivity host, int state, String str, String message, JSONObject json) {
        JSONArray rows = json == null ? null : json.optJSONArray("resmsg");
        // An absent, non-array or empty resmsg ends in showEmptySignList, and so does a failed
        // request. The activity therefore sees a single empty state.
        if (rows == null || rows.length() == 0) {
            host.showEmptySignList();
            return;
        }
        ArrayList<SectionSignDao> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // optString turns a missing key into an empty string, so every SectionSignDao built
            // here has non-null fields.
            list.add(new SectionSignDao(row.optString("id"), row.optString("qdwz"), row.optString("qdsj")));
        }
        host.showSignList(list);
    }

    @Override
    public void onFailure(WorkLogCreateActivity host, int state, String str, String message) {
        // A failure shows no message; only the empty list appears.
        host.showEmptySignList();
    }
}
