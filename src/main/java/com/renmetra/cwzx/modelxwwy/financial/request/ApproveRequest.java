/*
 * A bill-group action with operate 793 that sends the voucher form, with the shared success and
 * failure handling of BillGroupRequest.
 */
package com.renmetra.cwzx.modelxwwy.financial.request;

import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;

/**
 * Passes a bill group with the voucher's company, date, pay method, amount, summary and remark.
 */
public class ApproveRequest extends BillGroupRequest {

    public ApproveRequest(FinancialDetailFragment fragment, String groupId, String customerId, String cname,
                          String uploadTime, String payMethod, String money, String summary, String remark) {
        super(fragment, 793, groupId, customerId);
        // The form is added after super, so the base parameters are already in place.
        addForm(cname, uploadTime, payMethod, money, summary, remark);
    }
}
