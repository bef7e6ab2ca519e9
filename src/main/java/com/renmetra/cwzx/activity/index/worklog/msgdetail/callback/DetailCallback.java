/*
 * Loads one work log for MsgWorkLogDetailActivity just as DetailRequestCallback does for the other
 * detail screen. Operate 13 and the host's id go to the work-report action, and the resmsg object
 * is parsed into a WorkLogDetailDao.
 */
package com.renmetra.cwzx.activity.index.worklog.msgdetail.callback;

import com.renmetra.cwzx.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity;
import com.renmetra.cwzx.activity.index.worklog.detail.dao.WorkLogDetailDao;
import com.renmetra.cwzx.activity.index.worklog.list.callback.WorkLogListCallback;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** One work log by id (operate 13); a receiver's first look marks it read. */
public class DetailCallback extends Task<MsgWorkLogDetailActivity, String> {

    public DetailCallback(MsgWorkLogDetailActivity host) {
        super(host);
        addParam("operate", "13");
        // The id is read when the task is built, so the host must already have it.
        addParam("id", host.getId());
    }

    @Override
    public String getAction() {
        return WorkLogListCallback.ACTION;
    }

    @Override
    public void onSuccess(MsgWorkLogDetailActivity host, int state, String str, String message, JSONObject json) {
        JSONObject log = json == null ? null : json.optJSONObject("resmsg");
        // A missing resmsg shows the error layout without a toast; a failure shows both.
        if (log == null) {
            host.showErrorLayout();
        } else {
            host.showData(WorkLogDetailDao.parse(log));
        }
    }

    @Override
    public void onFailure(MsgWorkLogDetailActivity host, int state, String str, String message) {
        host.showToast(message);
        host.showErrorLayout();
    }
}
