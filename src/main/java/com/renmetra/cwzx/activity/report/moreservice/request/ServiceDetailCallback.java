/*
 * Requests one service with operate 2 and the given id. On success it hands ServiceDetailActivity
 * the parsed service; on failure it shows a toast and the activity's error layout.
 */
package com.renmetra.cwzx.activity.report.moreservice.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.report.moreservice.ServiceDetailActivity;
import com.renmetra.cwzx.activity.report.moreservice.dao.ServiceDetailDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Loads one service by its id (operate 2); resmsg is the service.
 */
public class ServiceDetailCallback extends Task<ServiceDetailActivity, String> {

    public ServiceDetailCallback(ServiceDetailActivity host, String id) {
        super(host);
        addParam("operate", "2");
        addParam("id", id);
    }

    @Override
    public String getAction() {
        return MoreServiceApi.ACTION;
    }

    @Override
    public void onSuccess(ServiceDetailActivity host, int state, String str, String message, JSONObject json) {
        // The service is read from the message text with Gson. A null message gives null, which
        // setData receives unchanged.
        host.setData(new Gson().fromJson(message, ServiceDetailDao.class));
    }

    @Override
    public void onFailure(ServiceDetailActivity host, int state, String str, String message) {
        ToastUtil.show(message);
        host.showErrorLayout();
    }
}
