/*
 * The constructor puts the file at host.photoPath into getParams, so photoPath must be set before
 * the task is made. onSuccess hands the returned path to the activity, which saves and shows it.
 * Failure only shows an error toast.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.userinfo.UpdateUserPictureActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads the picked picture as the user's head photo: accountsvlt!doAction.action, operate 6,
 * with the image file (photo). The answer's photourl is the picture's path on the server.
 */
public class UpdateUserPictureTask extends Task<UpdateUserPictureActivity, String> {

    public UpdateUserPictureTask(UpdateUserPictureActivity host) {
        super(host);
        addParam("operate", "6");
        try {
            // A missing file ends in a printed stack trace alone, and the constructor still
            // returns normally.
            getParams().put("photo", new File(host.photoPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAction() {
        return "accountsvlt!doAction.action";
    }

    @Override
    public void onSuccess(UpdateUserPictureActivity host, int state, String str, String message, JSONObject json) {
        // Returns early for a closing screen and for an answer with no JSON body. optString
        // returns a default instead of throwing when photourl is absent.
        if (host.isFinishing() || json == null) {
            return;
        }
        host.saveAndShowPicture(json.optString("photourl"));
    }

    @Override
    public void onFailure(UpdateUserPictureActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
