/*
 * Asks facesvlt for op 1 and hands the parsed resmsg object to the verify screen as a
 * FaceCodeBean. When resmsg is missing, or the request fails, it calls onReload on the screen
 * instead. Both paths first check isFinishing, so a closed screen is never updated.
 */
package com.renmetra.cwzx.activity.personal.qcr.callback;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.personal.qcr.bean.FaceCodeBean;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.QkkFaceVerifyMainActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** Gets the code the user reads aloud in the face video (facesvlt op 1). */
public class FaceCodeCallback extends Task<QkkFaceVerifyMainActivity, String> {

    public FaceCodeCallback(QkkFaceVerifyMainActivity host) {
        super(host);
        // Set in the constructor, so every instance sends operate=1; this is the only parameter
        // this class adds.
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "facesvlt!doAction.action";
    }

    @Override
    public void onSuccess(QkkFaceVerifyMainActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        // A null body and a body without a resmsg object both lead to onReload.
        JSONObject code = json == null ? null : json.optJSONObject("resmsg");
        if (code == null) {
            host.onReload();
        } else {
            host.showFaceCode(new Gson().fromJson(code.toString(), FaceCodeBean.class));
        }
    }

    @Override
    public void onFailure(QkkFaceVerifyMainActivity host, int state, String str, String message) {
        if (!host.isFinishing()) {
            host.onReload();
        }
    }
}
