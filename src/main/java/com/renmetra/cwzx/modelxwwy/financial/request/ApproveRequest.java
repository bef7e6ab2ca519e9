package com.renmetra.cwzx.modelxwwy.financial.request;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialRefreshEvent;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Passes a bill group with the voucher's company, date, pay method, amount, summary and remark;
 * on success the lists reload and the detail closes.
 */
public class ApproveRequest extends Task<FinancialDetailFragment, String> {

    public ApproveRequest(FinancialDetailFragment fragment, String groupId, String customerId, String cname,
                          String uploadTime, String payMethod, String money, String summary, String remark) {
        super(fragment);
        addParam("operate", 793);
        addParam("groupid", groupId);
        addParam("corpid", customerId);
        addParam("cname", cname);
        addParam("uploadtime", uploadTime);
        addParam("paymethod", payMethod);
        addParam("mny", money);
        addParam("memo", summary);
        addParam("memo1", remark);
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
