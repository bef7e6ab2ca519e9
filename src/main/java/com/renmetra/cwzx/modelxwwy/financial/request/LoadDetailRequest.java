/*
 * Loads one bill group with operate 792, and either has Gson parse the message into
 * FinancialDetailData for showDetail or shows the error.
 */
package com.renmetra.cwzx.modelxwwy.financial.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialDetailData;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * One bill group of a customer with its pictures.
 */
public class LoadDetailRequest extends Task<FinancialDetailFragment, String> {

    public LoadDetailRequest(FinancialDetailFragment fragment, String groupId, String customerId) {
        super(fragment);
        addParam("operate", 792);
        addParam("groupid", groupId);
        addParam("corpid", customerId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int state, String str, String message, JSONObject json) {
        // The message is parsed as a single JSON object; an empty message gives null to
        // showDetail, and malformed JSON throws JsonSyntaxException.
        fragment.showDetail(new Gson().fromJson(message, FinancialDetailData.class));
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        // Besides the toast, the fragment's state is set to 4.
        fragment.setState(4);
    }
}
