/*
 * Posts the recorded video file to facesvlt op 3. On success it shows the server message, posts
 * EventMessage 1206, and finishes the host if it is still open. On failure only the error message
 * is shown and the host stays open.
 */
package com.renmetra.cwzx.activity.personal.qcr.request;

import android.app.Activity;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads the face video in which the user reads the code (facesvlt op 3). Once the server
 * verified it, event 1206 closes the verification screens.
 */
public class FaceVerifyRequest extends Task<Activity, String> {

    public FaceVerifyRequest(Activity host, String videoPath) {
        super(host);
        addParam("operate", "3");
        try {
            // When put throws FileNotFoundException, an empty video value is added in place of the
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
        ToastUtil.show(message);
        // Posted before the isFinishing check, so subscribers receive the event even if the host
        // is already closing.
        EventBusHelper.post(new EventMessage(1206));
        if (!host.isFinishing()) {
            host.finish();
        }
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
