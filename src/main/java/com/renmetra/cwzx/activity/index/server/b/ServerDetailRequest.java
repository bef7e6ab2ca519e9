/*
 * Requests one step of a service by task_id and task_id_b with operate 19. It parses the reply
 * message with Gson into a ServerDetailBean and passes it to the detail screen. A failure shows
 * only a toast and leaves the screen as it is.
 */
package com.renmetra.cwzx.activity.index.server.b;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.server.ServerProgressDetaliActivity;
import com.renmetra.cwzx.activity.index.server.dao.ServerDetailBean;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Loads one step of a service (operate 19); resmsg is the step with its files and materials.
 */
public class ServerDetailRequest extends Task<ServerProgressDetaliActivity, String> {

    public ServerDetailRequest(ServerProgressDetaliActivity host, String taskId, String taskIdB) {
        super(host);
        addParam("operate", "19");
        addParam("task_id", taskId);
        addParam("task_id_b", taskIdB);
    }

    @Override
    public String getAction() {
        return ApiUrls.T.substring("/app/".length());
    }

    @Override
    public void onSuccess(ServerProgressDetaliActivity host, int state, String str, String message, JSONObject json) {
        // Gson returns null for a null or empty message, and the check below then skips the screen
        // update; malformed JSON throws instead.
        ServerDetailBean bean = new Gson().fromJson(message, ServerDetailBean.class);
        if (bean != null) {
            host.showDetail(bean);
        }
    }

    @Override
    public void onFailure(ServerProgressDetaliActivity host, int state, String str, String message) {
        ToastUtil.show(message);
    }
}
