/*
 * Requests the seal list with operate 4 against the shared contract action and switches the list
 * screen between its content and empty states.
 */
package com.renmetra.cwzx.activity.index.contract.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.contract.QianZhangListActivity;
import com.renmetra.cwzx.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.cwzx.activity.index.contract.callback.ContractListCallback;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * The company's seals: {code, msg, data:[{pk_seal, vname, image, isdefault}]}.
 */
public class QianZhangListCallback extends Task<QianZhangListActivity, String> {

    public QianZhangListCallback(QianZhangListActivity host) {
        super(host);
        addParam("operate", "4");
    }

    @Override
    public String getAction() {
        return ContractListCallback.ACTION;
    }

    @Override
    public void onSuccess(QianZhangListActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        QianZhangListBean bean = new Gson().fromJson(str, QianZhangListBean.class);
        // A list is shown only when the code is 200 and data holds at least one seal; a null or
        // empty data, or any other code, ends the refresh and shows the empty state instead.
        if (bean.getCode() == 200 && bean.getData() != null && !bean.getData().isEmpty()) {
            host.showContent();
            host.showList(bean);
        } else {
            host.refreshComplete();
            host.showEmpty();
        }
    }

    @Override
    public void onFailure(QianZhangListActivity host, int state, String str, String message) {
        // Failure also ends the refresh, but it leaves whatever the screen showed before and only
        // adds the toast.
        host.refreshComplete();
        ToastUtils.showMessage(message);
    }
}
