/*
 * Sends a refusal with a reason for one image group to the doApprove action, then refreshes
 * whichever host started it. The host is typed as Object so one class serves both screens, and
 * onSuccess picks the follow-up by instanceof. The detail activity gets event 3003 and a reload
 * with a dialog; the list fragment gets loadList(false).
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.task;

import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Refuses an uploaded bill group with a reason, from the detail screen or the progress list,
 * then reloads the screen it came from.
 */
public class RefuseProgressTask extends Task<Object, String> {

    private final String imageGroupId;

    public RefuseProgressTask(PjProgressDetailActivity host, String imageGroupId, String reason) {
        this((Object) host, imageGroupId, reason);
    }

    public RefuseProgressTask(PjProgressListFragment host, String imageGroupId, String reason) {
        this((Object) host, imageGroupId, reason);
    }

    /**
     * Only the two public constructors reach this one, so the host is always a detail activity or
     * a list fragment.
     */
    private RefuseProgressTask(Object host, String imageGroupId, String reason) {
        super(host);
        this.imageGroupId = imageGroupId;
        // Same action and group key as AgreeProgressTask, with operate 2 and an extra reason
        // parameter.
        addParam("operate", "2");
        addParam("imagegroupid", imageGroupId);
        addParam("reason", reason);
    }

    @Override
    public String getAction() {
        return "uploadServlet!doApprove.action";
    }

    @Override
    public void onSuccess(Object host, int state, String str, String message, JSONObject json) {
        ToastUtils.show(message);
        // A detached list fragment matches neither branch, so only the toast remains.
        if (host instanceof PjProgressDetailActivity) {
            PjProgressDetailActivity activity = (PjProgressDetailActivity) host;
            EventBusHelper.post(3003);
            if (!activity.isFinishing()) {
                RequestManager.getInstance().execute(activity, new LoadProgressDetailTask(activity, true, imageGroupId));
            }
        } else if (host instanceof PjProgressListFragment && ((PjProgressListFragment) host).isAdded()) {
            ((PjProgressListFragment) host).loadList(false);
        }
    }

    @Override
    public void onFailure(Object host, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
