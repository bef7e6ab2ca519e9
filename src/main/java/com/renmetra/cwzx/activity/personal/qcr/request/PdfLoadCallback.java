/*
 * Requests one document by uuid and company name from officesvlt op 3. While the screen is open,
 * it passes the resmsg string to OfficeDetailActicity.loadPdf; a failure shows the server message.
 */
package com.renmetra.cwzx.activity.personal.qcr.request;

import com.renmetra.cwzx.activity.personal.qcr.OfficeDetailActicity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/** Loads one document of the company as a Base64 PDF (officesvlt op 3) and shows it. */
public class PdfLoadCallback extends Task<OfficeDetailActicity, String> {

    public PdfLoadCallback(OfficeDetailActicity host, String uuid, String companyName) {
        super(host);
        addParam("operate", "3");
        addParam("uuid", uuid);
        addParam("nsrmc", companyName);
    }

    @Override
    public String getAction() {
        return "officesvlt!doAction.action";
    }

    @Override
    public void onSuccess(OfficeDetailActicity host, int state, String str, String message, JSONObject json) {
        if (!host.isFinishing() && json != null) {
            // loadPdf never receives null here, because optString returns an empty string when
            // resmsg is missing.
            host.loadPdf(json.optString("resmsg"));
        }
    }

    @Override
    public void onFailure(OfficeDetailActicity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
