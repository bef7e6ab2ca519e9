/*
 * Sends the signature image file with operate 5 and reports the outcome to the signing screen
 * through jumpToUpload, passing 1 for code 200 and 0 for anything else.
 */
package com.renmetra.cwzx.activity.index.contract.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.contract.MakeQianMingActivity;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStringBean;
import com.renmetra.cwzx.activity.index.contract.callback.ContractListCallback;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads the hand-written signature saved at /sdcard/sign.png as a new seal of the company:
 * {code, msg}; the result page shows how it went.
 */
public class UploadSignCallback extends Task<MakeQianMingActivity, String> {

    public UploadSignCallback(MakeQianMingActivity host) {
        super(host);
        addParam("operate", "5");
        try {
            // When put reports the file as missing, the trace is printed and construction carries
            // on, so the request object is still built.
            getParams().put("file", new File("/sdcard/sign.png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAction() {
        return ContractListCallback.ACTION;
    }

    @Override
    public void onSuccess(MakeQianMingActivity host, int state, String str, String message, JSONObject json) {
        BaseStringBean bean = new Gson().fromJson(str, BaseStringBean.class);
        host.jumpToUpload(bean.getCode() == 200 ? 1 : 0, bean.getMsg());
    }

    @Override
    public void onFailure(MakeQianMingActivity host, int state, String str, String message) {
        // A failed request takes the same path as a refused upload, status 0 with the failure
        // message, so the screen shows both in one place.
        host.jumpToUpload(0, message);
    }
}
