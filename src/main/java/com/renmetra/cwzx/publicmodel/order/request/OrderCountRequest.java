/*
 * Sends operate 9 to the home API and passes resmsg.topay_count to whichever of the two user
 * fragments made the request; other fragments get nothing.
 */
package com.renmetra.cwzx.publicmodel.order.request;

import com.renmetra.cwzx.activity.business.fragment.BusinessUserFragment;
import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.activity.personal.fragment.PersonalUserFragment;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Asks how many of the user's orders wait for payment, for the note on the "me" page.
 */
public class OrderCountRequest extends Task<BaseShowFragment, String> {

    public OrderCountRequest(BaseShowFragment host) {
        super(host);
        addParam("operate", "9");
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(BaseShowFragment host, int state, String str, String message, JSONObject json) {
        // Stops when the fragment has no view, so the setters are never called on a page without
        // one.
        if (host.getView() == null) {
            return;
        }
        // resmsg is a CountBean: {"topay_count": n}
        JSONObject result = json == null ? null : json.optJSONObject("resmsg");
        // A null json, a missing resmsg or a missing key all give 0, so the page is told 0 in each
        // of those cases.
        int count = result == null ? 0 : result.optInt("topay_count");
        if (host instanceof BusinessUserFragment) {
            ((BusinessUserFragment) host).setUnfinishOrderCount(count);
        } else if (host instanceof PersonalUserFragment) {
            ((PersonalUserFragment) host).setUnfinishedCount(count);
        }
    }
}
