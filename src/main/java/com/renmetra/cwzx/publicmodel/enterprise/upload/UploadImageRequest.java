/*
 * Uploads a picture file as a parameter to the user servlet with operate code 206, the same code
 * used for text field edits, and with paramKey as phototype. The server's stored path is read from
 * the reply JSON under spfKey and saved through SpUtil. That path is then appended to
 * AppConfig.IMAGE_URL to reload the image in the viewer.
 */
package com.renmetra.cwzx.publicmodel.enterprise.upload;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.ShowBigImageActivity;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads a new picture of the company (paramKey: logo or permit); the server's path of it is
 * saved under spfKey and the picture is shown again.
 */
public class UploadImageRequest extends Task<ShowBigImageActivity, String> {

    private final String spfKey;

    public UploadImageRequest(ShowBigImageActivity host, String paramKey, String spfKey, String path) {
        super(host);
        this.spfKey = spfKey;
        addParam("operate", "206");
        addParam("phototype", paramKey);
        try {
            // If the file does not exist, the upload still goes out with an empty value under
            // paramKey.
            getParams().put(paramKey, new File(path));
        } catch (FileNotFoundException e) {
            addParam(paramKey, "");
        }
    }

    @Override
    public String getAction() {
        return "usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(ShowBigImageActivity host, int state, String str, String message, JSONObject json) {
        // A null json saves an empty path, so the viewer is pointed at IMAGE_URL alone.
        String path = json == null ? "" : json.optString(spfKey);
        SpUtil.put(spfKey, path);
        ToastUtil.show(message);
        if (!host.isFinishing()) {
            host.loadImage(AppConfig.IMAGE_URL + path);
        }
    }

    @Override
    public void onFailure(ShowBigImageActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
