package com.renmetra.cwzx.modelxwwy.financial.request;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialRefreshEvent;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Returns a bill group to its uploader with the reason, marking the pictures whose keys are given
 * (comma-joined) as wrong; on success the lists reload and the detail closes.
 */
public class ReturnRequest extends Task<FinancialDetailFragment, String> {

    public ReturnRequest(FinancialDetailFragment fragment, String groupId, String customerId, String imageKeys, String reason) {
        super(fragment);
        addParam("operate", 794);
        addParam("groupid", groupId);
        addParam("corpid", customerId);
        addParam("imagekeys", imageKeys);
        addParam("reason", reason);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int state, String str, String message, JSONObject json) {
        fragment.showToast(message);
        EventBusHelper.post(new FinancialRefreshEvent());
        fragment.closeWithEvent();
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
    }
}
