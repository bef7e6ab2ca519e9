/*
 * Requests one contract's text with operate 3 against the shared contract action, taking the
 * contract id and type from the confirm screen, and hands the parsed answer back to that screen.
 */
package com.renmetra.cwzx.activity.index.contract.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.contract.QueRenActivity;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStringBean;
import com.renmetra.cwzx.activity.index.contract.callback.ContractListCallback;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * The text of one contract: {code, msg, data}, data being the HTML to confirm, or for a signed
 * contract (type 3) the signed PDF as Base64.
 */
public class ContractDetailCallback extends Task<QueRenActivity, String> {

    public ContractDetailCallback(QueRenActivity host) {
        super(host);
        // The id and type are read from the host once, here, so changing them on the screen
        // afterwards does not change this request.
        addParam("operate", "3");
        addParam("pk_econtract", host.contractId);
        addParam("type", host.contractType);
    }

    @Override
    public String getAction() {
        return ContractListCallback.ACTION;
    }

    @Override
    public void onSuccess(QueRenActivity host, int state, String str, String message, JSONObject json) {
        // A screen that is already finishing gets nothing, not even the error toast below.
        if (host.isFinishing()) {
            return;
        }
        BaseStringBean bean = new Gson().fromJson(str, BaseStringBean.class);
        // Only code 200 shows the content; any other code shows the server's msg as a toast.
        if (bean.getCode() == 200) {
            host.showContent(bean);
        } else {
            ToastUtils.showMessage(bean.getMsg());
        }
    }

    @Override
    public void onFailure(QueRenActivity host, int state, String str, String message) {
        ToastUtils.showMessage(message);
    }
}
