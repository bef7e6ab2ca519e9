/*
 * Sends the company name, hash, sign id and image data to officesvlt op 2. On success it shows a
 * fixed toast and, while OfficeListActivity is open, requests DocumentsCallback again so the list
 * shows the new signed states. A failure shows the server message and leaves the list unchanged.
 */
package com.renmetra.cwzx.activity.personal.qcr.request;

import com.renmetra.cwzx.activity.personal.qcr.OfficeListActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Hands the signature made by the signing SDK to the server, which signs the documents of the
 * company with the hash (officesvlt op 2); then the list is loaded again.
 */
public class SignCallback extends Task<OfficeListActivity, String> {

    public SignCallback(OfficeListActivity host, String companyName, String hashText, String signId, String imageData) {
        super(host);
        addParam("operate", "2");
        addParam("nsrmc", companyName);
        addParam("hashtex", hashText);
        addParam("signId", signId);
        addParam("imageData", imageData);
    }

    @Override
    public String getAction() {
        return "officesvlt!doAction.action";
    }

    @Override
    public void onSuccess(OfficeListActivity host, int state, String str, String message, JSONObject json) {
        // The toast comes before the finishing check, so it appears even if the list screen has
        // already closed.
        ToastUtil.show("签署成功");
        if (!host.isFinishing()) {
            // The reload goes through RequestManager with a fresh DocumentsCallback, whose success
            // path redraws the list through showOfficeInfo.
            com.renmetra.cwzx.http.RequestManager.getInstance().request(host, new DocumentsCallback(host));
        }
    }

    @Override
    public void onFailure(OfficeListActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
