/*
 * Posts a recorded card video to facesvlt op 4 and handles the reply the same way as
 * IdCardUploadCallback: the two image URLs and the parsed IdcardInfo go to QkkIDOcrResultActivity,
 * and the host finishes. Any Activity can be the host. A missing resmsg or a closing host leaves
 * the user where they are, and a failure shows the server message.
 */
package com.renmetra.cwzx.activity.personal.qcr.request;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.personal.qcr.bean.QkkOcrBean;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.QkkIDOcrResultActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/** Uploads the video of the ID card for the server to read (facesvlt op 4); the card opens on the result screen. */
public class VideoOcrRequest extends Task<Activity, String> {

    public VideoOcrRequest(Activity host, String videoPath) {
        super(host);
        addParam("operate", "4");
        try {
            // If put throws FileNotFoundException, an empty video value is added in place of the
            // file.
            getParams().put("video", new File(videoPath));
        } catch (FileNotFoundException e) {
            addParam("video", "");
        }
    }

    @Override
    public String getAction() {
        return "facesvlt!doAction.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        JSONObject result = json == null ? null : json.optJSONObject("resmsg");
        // Checked before the Intent is built, so a closed screen never starts the result screen.
        if (host.isFinishing() || result == null) {
            return;
        }
        Intent intent = new Intent(host, QkkIDOcrResultActivity.class);
        intent.putExtra("faceIdCardImgUrl", result.optString("faceIdCardImgUrl"));
        intent.putExtra("backIdCardImgUrl", result.optString("backIdCardImgUrl"));
        // String.valueOf turns a missing IdcardInfo into the text "null", which Gson parses to
        // null, so the extra is then null.
        intent.putExtra("IdcardInfo", new Gson().fromJson(String.valueOf(result.optJSONObject("IdcardInfo")), QkkOcrBean.class));
        host.startActivity(intent);
        // Finishing the host takes the recording screen off the back stack, so Back from the
        // result screen does not return to it.
        host.finish();
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
