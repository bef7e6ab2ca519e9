/*
 * Sends both card images to facesvlt op 2. On success it opens QkkIDOcrResultActivity with the two
 * image URLs and the parsed card, then finishes the upload screen. The images are read from the
 * host's fields when the request is built, so they must be set before construction. A failure only
 * shows the server message.
 */
package com.renmetra.cwzx.activity.personal.qcr.callback;

import android.content.Intent;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.personal.qcr.bean.QkkOcrBean;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.IdCardUpdataActivity;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.QkkIDOcrResultActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Uploads both sides of the ID card (Base64) for the server to read (facesvlt op 2); what it read
 * opens on the result screen.
 */
public class IdCardUploadCallback extends Task<IdCardUpdataActivity, String> {

    public IdCardUploadCallback(IdCardUpdataActivity host) {
        super(host);
        addParam("operate", "2");
        // Read once here, so changing frontImageBase64 or backImageBase64 afterwards does not
        // change this request.
        addParam("front", host.frontImageBase64);
        addParam("back", host.backImageBase64);
    }

    @Override
    public String getAction() {
        return "facesvlt!doAction.action";
    }

    @Override
    public void onSuccess(IdCardUpdataActivity host, int state, String str, String message, JSONObject json) {
        JSONObject result = json == null ? null : json.optJSONObject("resmsg");
        // Nothing happens when the screen is closing or resmsg is missing, so the user stays on
        // the upload screen with no message.
        if (host.isFinishing() || result == null) {
            return;
        }
        Intent intent = new Intent(host, QkkIDOcrResultActivity.class);
        // optString returns an empty string for a missing key, so the result screen always gets a
        // non-null URL extra.
        intent.putExtra("faceIdCardImgUrl", result.optString("faceIdCardImgUrl"));
        intent.putExtra("backIdCardImgUrl", result.optString("backIdCardImgUrl"));
        // When IdcardInfo is missing, String.valueOf yields the text "null", which Gson parses to
        // null. The extra is then null rather than the call failing.
        intent.putExtra("IdcardInfo", new Gson().fromJson(String.valueOf(result.optJSONObject("IdcardInfo")), QkkOcrBean.class));
        host.startActivity(intent);
        host.finish();
    }

    @Override
    public void onFailure(IdCardUpdataActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
