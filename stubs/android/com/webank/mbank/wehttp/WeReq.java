package com.webank.mbank.wehttp;

import java.io.IOException;

/** Stand-in for the WeBank SDK's HTTP request (not served). */
public class WeReq {

    /** The stages of a request's answer. */
    public interface WeCallback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T response);

        void onFailed(WeReq req, int stage, int status, String message, IOException e);

        void onFinish();
    }
}
