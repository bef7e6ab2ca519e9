/*
 * Uploads the image file with operate 803. On success it shows resmsg and closes the picture
 * screen; on failure it shows resmsg and leaves the screen open.
 */
package com.renmetra.cwzx.modelfpcy.request;

import com.renmetra.cwzx.modelfpcy.ui.PictureIdentifyActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads an invoice picture to be recognised and checked; the check joins the history.
 */
public class IdentifyPictureRequest extends Task<PictureIdentifyActivity, String> {

    public IdentifyPictureRequest(PictureIdentifyActivity activity, File imageFile) {
        super(activity);
        addParam("operate", 803);
        try {
            // A file in RequestParams makes RequestManager send a multipart body. A missing file
            // throws FileNotFoundException at put, which is turned into IllegalArgumentException,
            // so creating the request fails at once.
            getParams().put("image", imageFile);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String getAction() {
        return "invoicecheck!doCheck.action";
    }

    @Override
    public void onSuccess(PictureIdentifyActivity activity, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        activity.finish();
    }

    @Override
    public void onFailure(PictureIdentifyActivity activity, int state, String str, String message) {
        ToastUtil.show(message);
    }
}
