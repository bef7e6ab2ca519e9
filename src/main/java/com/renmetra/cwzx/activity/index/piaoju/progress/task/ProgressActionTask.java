/*
 * Posts a delete for one image group, passed as groupsession, and shows the server message either
 * way. On success it reloads the list with loadList(false) if the fragment is still added.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.task;

import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Deletes one uploaded bill group from the progress list, then reloads the list.
 */
public class ProgressActionTask extends Task<PjProgressListFragment, String> {

    public ProgressActionTask(PjProgressListFragment host, String imageGroupId) {
        super(host);
        addParam("groupsession", imageGroupId);
    }

    @Override
    public String getAction() {
        return "uploadServlet!deleteImageRecord.action";
    }

    @Override
    public void onSuccess(PjProgressListFragment host, int state, String str, String message, JSONObject json) {
        // The toast runs before the isAdded check, so it shows even after the fragment has left.
        ToastUtils.show(message);
        if (host.isAdded()) {
            host.loadList(false);
        }
    }

    @Override
    public void onFailure(PjProgressListFragment host, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
