/*
 * Loads one work log for WorkLogDetailActivity. The constructor adds operate 13 and the host's id,
 * and the request goes to the work-report action that the list also uses. The answer's resmsg
 * object is parsed into a WorkLogDetailDao and passed to showData.
 */
package com.renmetra.cwzx.activity.index.worklog.detail.request;

import com.renmetra.cwzx.activity.index.worklog.detail.WorkLogDetailActivity;
import com.renmetra.cwzx.activity.index.worklog.detail.dao.WorkLogDetailDao;
import com.renmetra.cwzx.activity.index.worklog.list.callback.WorkLogListCallback;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** One work log by id (operate 13); a receiver's first look marks it read. */
public class DetailRequestCallback extends Task<WorkLogDetailActivity, String> {

    public DetailRequestCallback(WorkLogDetailActivity host) {
        super(host);
        addParam("operate", "13");
        // host.getId() is read once, at construction, so the host must have its id before the task
        // is built.
        addParam("id", host.getId());
    }

    @Override
    public String getAction() {
        return WorkLogListCallback.ACTION;
    }

    @Override
    public void onSuccess(WorkLogDetailActivity host, int state, String str, String message, JSONObject json) {
        JSONObject log = json == null ? null : json.optJSONObject("resmsg");
        // A success without a resmsg object shows the same error layout as a failure, but with no
        // toast.
        if (log == null) {
            host.showErrorLayout();
        } else {
            host.showData(WorkLogDetailDao.parse(log));
        }
    }

    @Override
    public void onFailure(WorkLogDetailActivity host, int state, String str, String message) {
        host.showToast(message);
        host.showErrorLayout();
    }
}
