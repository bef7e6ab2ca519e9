/*
 * Sends operate 794 with the marked keys and the reason, and is handled by BillGroupRequest.
 */
package com.renmetra.cwzx.modelxwwy.financial.request;

import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;

/**
 * Returns a bill group to its uploader with the reason, marking the pictures whose keys are given
 * (comma-joined) as wrong.
 */
public class ReturnRequest extends BillGroupRequest {

    public ReturnRequest(FinancialDetailFragment fragment, String groupId, String customerId, String imageKeys, String reason) {
        super(fragment, 794, groupId, customerId);
        // imageKeys arrives already joined, for example "k1,k2"; this class does not split or
        // check it.
        addParam("imagekeys", imageKeys);
        addParam("reason", reason);
    }
}
