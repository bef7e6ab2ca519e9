/*
 * Sends operate 6 with the seal id the list screen holds in sealPk and, on a code 200 answer,
 * reloads that screen's list.
 */
package com.renmetra.cwzx.activity.index.contract.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.contract.QianZhangListActivity;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStringBean;
import com.renmetra.cwzx.activity.index.contract.callback.ContractListCallback;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Makes the tapped seal (the screen's sealPk) the one that signs the company's contracts:
 * {code, msg}; the list is loaded again.
 */
public class SealRequestCallback extends Task<QianZhangListActivity, String> {

    public SealRequestCallback(QianZhangListActivity host) {
        super(host);
        addParam("operate", "6");
        // sealPk must be set on the host before this request is built, because it is read only
        // here.
        addParam("pk_seal", host.sealPk);
    }

    @Override
    public String getAction() {
        return ContractListCallback.ACTION;
    }

    @Override
    public void onSuccess(QianZhangListActivity host, int state, String str, String message, JSONObject json) {
        // The toast shows the server's msg for every code, so a refusal is shown as well as a
        // success; only the reload waits for code 200 and a screen that is still open.
        BaseStringBean bean = new Gson().fromJson(str, BaseStringBean.class);
        ToastUtils.showMessage(bean.getMsg());
        if (bean.getCode() == 200 && !host.isFinishing()) {
            host.reload();
        }
    }

    @Override
    public void onFailure(QianZhangListActivity host, int state, String str, String message) {
        ToastUtils.showMessage(message);
    }
}
