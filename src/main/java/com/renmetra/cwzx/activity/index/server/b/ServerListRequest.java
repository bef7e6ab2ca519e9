/*
 * Fetches the service list with operate 18 and parses the message as a JSON array of ServerBean.
 * It then steers the list screen into one of three states: empty, content with the list, or error
 * after a failure toast.
 */
package com.renmetra.cwzx.activity.index.server.b;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.server.ServerProgressActivity;
import com.renmetra.cwzx.activity.index.server.dao.ServerBean;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the company's services with their steps (operate 18); resmsg is the list.
 */
public class ServerListRequest extends Task<ServerProgressActivity, String> {

    public ServerListRequest(ServerProgressActivity host) {
        super(host);
        addParam("operate", "18");
    }

    @Override
    public String getAction() {
        return ApiUrls.T.substring("/app/".length());
    }

    @Override
    public void onSuccess(ServerProgressActivity host, int state, String str, String message, JSONObject json) {
        List<ServerBean> list = new Gson().fromJson(message, new TypeToken<List<ServerBean>>() { }.getType());
        // Two cases end in the empty state without showServerList being called: a null result,
        // from an empty message, and an empty array.
        if (list == null || list.isEmpty()) {
            host.showEmpty();
            return;
        }
        host.showContent();
        host.showServerList(list);
    }

    @Override
    public void onFailure(ServerProgressActivity host, int state, String str, String message) {
        ToastUtil.show(message);
        host.showError();
    }
}
