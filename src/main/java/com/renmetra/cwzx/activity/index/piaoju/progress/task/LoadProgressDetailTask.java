/*
 * Requests one image group's history and hands the parsed model to the detail activity, or an
 * empty-state text when nothing parses or the request fails. With reload true, the task owns a
 * loading dialog from onStart until onFinish. The host is checked with isFinishing before any view
 * work.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.task;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressDetailModel;
import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one uploaded bill group into the detail screen; a reload shows a loading dialog.
 */
public class LoadProgressDetailTask extends Task<PjProgressDetailActivity, String> {

    private final boolean reload;
    /**
     * Created only in onStart and always dropped in onFinish, so a task that never showed it
     * leaves it null.
     */
    private LoadingDialog loadingDialog;

    public LoadProgressDetailTask(PjProgressDetailActivity host, boolean reload, String imageGroupId) {
        super(host);
        this.reload = reload;
        addParam("imageparams", imageGroupId);
    }

    @Override
    public String getAction() {
        return "uploadServlet!doImageHis.action";
    }

    @Override
    public void onStart(PjProgressDetailActivity host) {
        if (reload && !host.isFinishing()) {
            loadingDialog = new LoadingDialog(host);
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish(PjProgressDetailActivity host) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onSuccess(PjProgressDetailActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        PjProgressDetailModel model = null;
        try {
            // resmsg may be an object, an array whose first entry is used, or absent; for example
            // [{...}] yields that first object, while an empty array or a non-object value falls
            // back to parsing message.
            Object resmsg = json == null ? null : json.opt("resmsg");
            if (resmsg instanceof JSONArray) {
                resmsg = ((JSONArray) resmsg).optJSONObject(0);
            }
            String text = resmsg instanceof JSONObject ? resmsg.toString() : message;
            model = new Gson().fromJson(text, PjProgressDetailModel.class);
        } catch (Exception e) {
            // Malformed JSON lands here and leaves model null, which the next check turns into the
            // empty state.
            e.printStackTrace();
        }
        if (model == null) {
            host.showEmptyState("暂无票据信息");
            return;
        }
        host.showDetail(model);
    }

    @Override
    public void onFailure(PjProgressDetailActivity host, int state, String str, String message) {
        if (!host.isFinishing()) {
            host.showEmptyState(message);
        }
    }
}
