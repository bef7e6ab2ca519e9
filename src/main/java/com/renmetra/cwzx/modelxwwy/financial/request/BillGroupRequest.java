/*
 * The shared base for actions on one bill group. The constructor sends operate, groupid and
 * corpid; a subclass passes its own operate and may add the voucher form through addForm. All post
 * to the same action as the list and detail calls. On success, the server's message is shown, a
 * refresh event is posted, and the detail closes; on failure, only the message is shown and the
 * screen stays open.
 */
package com.renmetra.cwzx.modelxwwy.financial.request;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialRefreshEvent;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * An action of the detail screen on one bill group; on success the lists reload and the detail
 * closes, on failure the server's message shows.
 */
public abstract class BillGroupRequest extends Task<FinancialDetailFragment, String> {

    protected BillGroupRequest(FinancialDetailFragment fragment, int operate, String groupId, String customerId) {
        super(fragment);
        // operate is the only base parameter that differs between subclasses: 793, 794 and 795
        // come from ApproveRequest, ReturnRequest and UploadImageRequest.
        addParam("operate", operate);
        addParam("groupid", groupId);
        addParam("corpid", customerId);
    }

    /** The voucher's form: company, date, pay method, amount, summary and remark. */
    protected void addForm(String cname, String uploadTime, String payMethod, String money, String summary, String remark) {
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
        // Posted before the close, so the lists are asked to reload while this fragment is still
        // present.
        EventBusHelper.post(new FinancialRefreshEvent());
        fragment.closeWithEvent();
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int state, String str, String message) {
        // The fragment stays open, so the user can retry with the same input.
        fragment.showToast(message);
    }
}
