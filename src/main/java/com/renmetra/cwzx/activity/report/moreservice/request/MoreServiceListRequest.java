/*
 * Requests the service catalogue with operate 1 and routes the outcome to MoreServiceActivity. A
 * list goes to showList, nothing goes to showEmpty, and a failure gives a toast plus showError.
 */
package com.renmetra.cwzx.activity.report.moreservice.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.report.moreservice.MoreServiceActivity;
import com.renmetra.cwzx.activity.report.moreservice.dao.ServiceDetailDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the services on offer (operate 1); resmsg is the list.
 */
public class MoreServiceListRequest extends Task<MoreServiceActivity, String> {

    public MoreServiceListRequest(MoreServiceActivity host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return MoreServiceApi.ACTION;
    }

    @Override
    public void onSuccess(MoreServiceActivity host, int state, String str, String message, JSONObject json) {
        // Parses the message text, not json, as a JSON array. A null or empty result goes to the
        // empty state, so showList never receives an empty list.
        List<ServiceDetailDao> list = new Gson().fromJson(message, new TypeToken<List<ServiceDetailDao>>() { }.getType());
        if (list == null || list.isEmpty()) {
            host.showEmpty();
        } else {
            host.showList(list);
        }
    }

    @Override
    public void onFailure(MoreServiceActivity host, int state, String str, String message) {
        ToastUtil.show(message);
        host.showError();
    }
}
