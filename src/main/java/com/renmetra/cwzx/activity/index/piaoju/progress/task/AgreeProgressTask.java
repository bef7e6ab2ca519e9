/*
 * Sends an approval for one image group to the doApprove action. On success it shows the server
 * message, posts event 3003 and reloads the detail screen with a loading dialog; a failure only
 * shows the message.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.task;

import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Approves an uploaded bill group, then reloads the detail and the progress list.
 */
public class AgreeProgressTask extends Task<PjProgressDetailActivity, String> {

    /**
     * Kept so the reload after success asks for the same group.
     */
    private final String imageGroupId;

    public AgreeProgressTask(PjProgressDetailActivity host, String imageGroupId) {
        super(host);
        this.imageGroupId = imageGroupId;
        // RefuseProgressTask posts to the same action with operate 2 and a reason.
        addParam("operate", "1");
        addParam("imagegroupid", imageGroupId);
    }

    @Override
    public String getAction() {
        return "uploadServlet!doApprove.action";
    }

    @Override
    public void onSuccess(PjProgressDetailActivity host, int state, String str, String message, JSONObject json) {
        ToastUtils.show(message);
        EventBusHelper.post(3003);
        // The event is posted before this check, so it goes out even if the screen is closing;
        // only the reload is skipped.
        if (!host.isFinishing()) {
            RequestManager.getInstance().execute(host, new LoadProgressDetailTask(host, true, imageGroupId));
        }
    }

    @Override
    public void onFailure(PjProgressDetailActivity host, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
