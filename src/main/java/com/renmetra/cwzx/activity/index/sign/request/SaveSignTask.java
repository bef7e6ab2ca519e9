/*
 * Sends a new check-in to the sign action with operate 1, the address as qdwz and the remark as
 * bz, and each picture path as a file part named image0, image1 and so on. Success shows the
 * server message and closes the add screen; failure shows it as an error.
 */
package com.renmetra.cwzx.activity.index.sign.request;

import com.renmetra.cwzx.activity.index.sign.AddSignActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/** Saves a check-in (sign operate 1): the address, the remark and up to three pictures. */
public class SaveSignTask extends Task<AddSignActivity, String> {

    public SaveSignTask(AddSignActivity host, List<String> images, String remark, String address) {
        super(host);
        addParam("operate", "1");
        addParam("qdwz", address);
        addParam("bz", remark);
        for (int i = 0; i < images.size(); i++) {
            // A path whose file cannot be opened is skipped, but the index still advances. So with
            // two pictures and the first one missing, only image1 is sent.
            try {
                getParams().put("image" + i, new File(images.get(i)));
            } catch (FileNotFoundException e) {
                // A picture that is gone is left out.
            }
        }
    }

    @Override
    public String getAction() {
        return SignListRequest.ACTION;
    }

    @Override
    public void onSuccess(AddSignActivity host, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        host.finish();
    }

    @Override
    public void onFailure(AddSignActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
