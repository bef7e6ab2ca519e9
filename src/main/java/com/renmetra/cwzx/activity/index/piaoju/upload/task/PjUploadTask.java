/*
 * Re-sends a returned bill with the same form keys as a new upload plus images and groupkey. On
 * success it closes the form with a result for the caller; on failure the form stays open with the
 * server message.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload.task;

import android.app.Activity;

import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Sends a returned bill again: the new picture, the kept server pictures and the form values.
 * On success the form closes with RESULT_OK so the detail screen reloads.
 */
public class PjUploadTask extends Task<EditPJNewActivity, String> {

    public PjUploadTask(EditPJNewActivity host, String imgs, String summary, String money, String remark,
                        String date, String payMode, String images, String groupKey) {
        // The first six keys match those of PjSubmitTask; images and groupkey are added only here.
        super(host);
        addParam("imgs", imgs);
        addParam("memo", summary);
        addParam("mny", money);
        addParam("remark", remark);
        addParam("date", date);
        addParam("method", payMode);
        addParam("images", images);
        addParam("groupkey", groupKey);
    }

    @Override
    public String getAction() {
        return "uploadServlet!doReUpLoad.action";
    }

    @Override
    public void onSuccess(EditPJNewActivity host, int state, String str, String message, JSONObject json) {
        host.hideLoading();
        ToastUtils.show(message);
        // setResult has to come before finish, because the result is handed back to the caller
        // when the activity finishes.
        host.setResult(Activity.RESULT_OK);
        host.finish();
    }

    @Override
    public void onFailure(EditPJNewActivity host, int state, String str, String message) {
        // No result is set here, so the form stays open and the caller does not receive RESULT_OK.
        host.hideLoading();
        ToastUtils.show(message);
    }
}
