/*
 * Builds the request for a brand-new bill and shows upload progress in the host's loading text.
 * When the server answers, it either clears the form and confirms, or leaves the form as it was
 * and shows a toast.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload.task;

import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Uploads a new bill: its compressed pictures and its form values, each as a JSON array.
 */
public class PjSubmitTask extends Task<EditPJNewActivity, String> {

    public PjSubmitTask(EditPJNewActivity host, String imgs, String summary, String money, String remark,
                        String date, String payMode) {
        // Each form value is registered under its own server key: summary travels as memo, money
        // as mny and payMode as method.
        super(host);
        addParam("imgs", imgs);
        addParam("memo", summary);
        addParam("mny", money);
        addParam("remark", remark);
        addParam("date", date);
        addParam("method", payMode);
    }

    @Override
    public String getAction() {
        return "uploadServlet!doUpLoad.action";
    }

    @Override
    public void onProgress(EditPJNewActivity host, long written, long total) {
        // A total of zero or less is skipped so nothing divides by zero. For 512 of 2048 bytes the
        // text reads 上传中 25%, and integer division rounds any fraction down.
        if (total > 0) {
            host.setLoadingText("上传中 " + (written * 100 / total) + "%");
        }
    }

    @Override
    public void onSuccess(EditPJNewActivity host, int state, String str, String message, JSONObject json) {
        // The loading view is hidden and the form reset before 3003 is posted through
        // EventBusHelper and the success dialog opens, so the dialog appears over an emptied form.
        host.hideLoading();
        host.resetForm();
        EventBusHelper.post(3003);
        host.showUploadSuccessDialog();
    }

    @Override
    public void onFailure(EditPJNewActivity host, int state, String str, String message) {
        // On failure the form keeps all its values, so the user can send again after reading the
        // server message.
        host.hideLoading();
        ToastUtils.show(message);
    }
}
