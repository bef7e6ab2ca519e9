/*
 * Asks the server for one material of a step, passing operate 22 with the taskId_b3 value, and
 * hands the message text to the detail screen wrapped in a BaseResult. On failure it only shows
 * the message as a toast.
 */
package com.renmetra.cwzx.activity.index.server.b;

import com.renmetra.cwzx.activity.index.server.MakeDataDetailAcyivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.BaseResult;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Loads one material of a step by its task_id_b3 (operate 22); resmsg is the file as Base64.
 */
public class MakeDataRequest extends Task<MakeDataDetailAcyivity, String> {

    public MakeDataRequest(MakeDataDetailAcyivity host, String taskIdB3) {
        super(host);
        addParam("operate", "22");
        addParam("taskId_b3", taskIdB3);
    }

    @Override
    public String getAction() {
        // Strips the first five characters, the length of "/app/", from ApiUrls.T to form the
        // action.
        return ApiUrls.T.substring("/app/".length());
    }

    @Override
    public void onSuccess(MakeDataDetailAcyivity host, int state, String str, String message, JSONObject json) {
        host.onFileLoaded(new BaseResult<>(message));
    }

    @Override
    public void onFailure(MakeDataDetailAcyivity host, int state, String str, String message) {
        ToastUtil.show(message);
    }
}
