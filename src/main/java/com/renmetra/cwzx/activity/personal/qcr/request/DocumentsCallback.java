/*
 * Requests officesvlt op 1. Unless the screen is closing, it parses the resmsg object into an
 * OfficeBean and hands it to OfficeListActivity.showOfficeInfo. A missing resmsg is ignored
 * silently, and a failure shows the server message. SignCallback sends this request again after a
 * signature.
 */
package com.renmetra.cwzx.activity.personal.qcr.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.personal.qcr.OfficeListActivity;
import com.renmetra.cwzx.activity.personal.qcr.bean.OfficeBean;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/** Loads the user's documents and the signer's details (officesvlt op 1). */
public class DocumentsCallback extends Task<OfficeListActivity, String> {

    public DocumentsCallback(OfficeListActivity host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "officesvlt!doAction.action";
    }

    @Override
    public void onSuccess(OfficeListActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        JSONObject office = json == null ? null : json.optJSONObject("resmsg");
        // A reply without resmsg leaves the list as it was and shows no message.
        if (office != null) {
            host.showOfficeInfo(new Gson().fromJson(office.toString(), OfficeBean.class));
        }
    }

    @Override
    public void onFailure(OfficeListActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
