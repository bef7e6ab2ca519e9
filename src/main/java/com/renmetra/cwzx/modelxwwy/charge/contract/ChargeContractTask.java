/*
 * Loads all contracts of one customer in a single request with no paging parameter, and passes the
 * parsed list to the contract list fragment. On failure it toasts the message and shows the
 * fragment's error state.
 */
package com.renmetra.cwzx.modelxwwy.charge.contract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeContractModel;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * The customer's contracts to charge against (op 773: corpid).
 */
public class ChargeContractTask extends Task<ChargeContractListFragment, String> {

    public ChargeContractTask(ChargeContractListFragment fragment, String corpId) {
        super(fragment);
        addParam("operate", 773);
        addParam("corpid", corpId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ChargeContractListFragment fragment, int state, String str, String message, JSONObject json) {
        // The response is read as a JSON array of ChargeContractModel. Gson fills the public
        // fields by name, so those fields must keep the server's key names.
        List<ChargeContractModel> list = new Gson().fromJson(message, new TypeToken<List<ChargeContractModel>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(ChargeContractListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
