/*
 * Thin pass-through to RequestSigner.sign, which writes the session fields and the signature into
 * the same params object and returns it.
 */
package com.renmetra.cwzx.http;

import com.loopj.android.http.RequestParams;

/**
 * Completes the parameters of a Kotlin screen's request with the session fields and the signature.
 */
public class LRequestParams {

    public static RequestParams loadMoreParams(RequestParams params) {
        return RequestSigner.sign(params);
    }
}
