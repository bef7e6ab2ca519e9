/*
 * Sends operate 2 with a type and the saved updatets value to the contract action, parses the raw
 * reply text into a BaseStateBean and passes it to the fragment. Failures only show a toast.
 */
package com.renmetra.cwzx.activity.index.contract.callback;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStateBean;
import com.renmetra.cwzx.activity.index.contract.fragment.BaseContractFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;

/**
 * Whether the contract that was tapped (known by the "updatets" saved at the tap) is still as
 * listed: {code, msg, data:bool}. Type "0" answers onConfirmResult, "1" onSubmitResult.
 */
public class ContractStateCallback extends Task<BaseContractFragment, String> {

    private final String type;

    public ContractStateCallback(BaseContractFragment host, String type) {
        super(host);
        this.type = type;
        addParam("operate", "2");
        addParam("type", type);
        // The value is read once, when the task is built, so updatets must be saved before
        // construction; a later save does not change this request.
        addParam("updatets", SpUtil.getString("updatets", ""));
    }

    @Override
    public String getAction() {
        return ContractListCallback.ACTION;
    }

    @Override
    public void onSuccess(BaseContractFragment host, int state, String str, String message, JSONObject json) {
        if (!host.isAdded()) {
            return;
        }
        BaseStateBean bean = new Gson().fromJson(str, BaseStateBean.class);
        // Any type other than exactly "1", including "0", goes to onConfirmResult.
        if ("1".equals(type)) {
            host.onSubmitResult(bean);
        } else {
            host.onConfirmResult(bean);
        }
    }

    @Override
    public void onFailure(BaseContractFragment host, int state, String str, String message) {
        if (host.isAdded()) {
            host.showToast(message);
        }
    }
}
