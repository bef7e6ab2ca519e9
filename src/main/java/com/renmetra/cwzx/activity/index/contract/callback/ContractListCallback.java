/*
 * Requests operate 1 with one istatus from the contract action and hands the decoded list to
 * BaseContractFragment.onDataLoaded. A reply counts as good only when its code is 200. Anything
 * else goes through onFailure with the reply's msg, so network and server errors both end in
 * showToast and onLoadFailed.
 */
package com.renmetra.cwzx.activity.index.contract.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.contract.bean.ContractDataBean;
import com.renmetra.cwzx.activity.index.contract.fragment.BaseContractFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's e-contracts in one state ("-1" all, "3" signed, "2" to sign): {code, msg,
 * data:[ContractDataBean]}.
 */
public class ContractListCallback extends Task<BaseContractFragment, String> {

    /**
     * Shared with ContractStateCallback, which sends a different operate value to the same action.
     */
    public static final String ACTION = "contractsvlt!doAction.action";

    public ContractListCallback(BaseContractFragment host, String istatus) {
        super(host);
        addParam("operate", "1");
        addParam("istatus", istatus);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(BaseContractFragment host, int state, String str, String message, JSONObject json) {
        if (!host.isAdded()) {
            return;
        }
        if (json == null || json.optInt("code") != 200) {
            onFailure(host, state, str, json == null ? "" : json.optString("msg"));
            return;
        }
        // A missing data array leaves this empty list in place, so onDataLoaded is never given
        // null.
        List<ContractDataBean> list = new ArrayList<>();
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            list = new Gson().fromJson(array.toString(), new TypeToken<List<ContractDataBean>>() {
            }.getType());
        }
        host.onDataLoaded(list);
    }

    @Override
    public void onFailure(BaseContractFragment host, int state, String str, String message) {
        if (host.isAdded()) {
            host.showToast(message);
            host.onLoadFailed();
        }
    }
}
