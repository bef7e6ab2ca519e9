package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

/**
 * Stand-in for the WeBank OCR SDK's upload of the user's consent (not served). There is no
 * WeBank service here: the upload fails at once, which the guide screen only logs.
 */
public class AuthUploadRequest {

    public static class AuthUploadResponse {
    }

    public static void requestExec(String path, WeReq.WeCallback<AuthUploadResponse> callback) {
        WeReq req = new WeReq();
        callback.onStart(req);
        callback.onFailed(req, 0, 0, "no service", new IOException("no service"));
        callback.onFinish();
    }
}
