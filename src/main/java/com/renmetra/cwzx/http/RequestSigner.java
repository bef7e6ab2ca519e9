/*
 * Fills the logged-in user's account, ids, company and systype into a request from SpUtil, keeping
 * any value the caller already put. It then stamps the request with the current time and an MD5 of
 * the stored token followed by that time. The same params object is changed and returned.
 */
package com.renmetra.cwzx.http;

import com.loopj.android.http.RequestParams;
import com.renmetra.cwzx.util.SpUtil;

import java.security.MessageDigest;

/**
 * Adds the session fields of the logged-in user and a signature over them to the parameters of
 * a request.
 */
public class RequestSigner {

    public static RequestParams sign(RequestParams params) {
        putIfAbsent(params, "account", SpUtil.getAccount());
        putIfAbsent(params, "account_id", SpUtil.getUserId());
        putIfAbsent(params, "corp", SpUtil.getString("corp", ""));
        putIfAbsent(params, "cname", SpUtil.getCompanyName());
        putIfAbsent(params, "tcorp", SpUtil.getString("tcorp", ""));
        putIfAbsent(params, "systype", "2");
        return addSignature(params);
    }

    /** As {@link #sign}, with the session token too. */
    public static RequestParams signWithToken(RequestParams params) {
        putIfAbsent(params, "token", SpUtil.getString("token", ""));
        return sign(params);
    }

    /**
     * A null stored value leaves the key out instead of sending a null.
     */
    private static void putIfAbsent(RequestParams params, String key, String value) {
        if (!params.has(key) && value != null) {
            params.put(key, value);
        }
    }

    private static RequestParams addSignature(RequestParams params) {
        // timestamp and sign are always overwritten, so signing a request again refreshes both.
        String time = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", time);
        params.put("sign", md5(SpUtil.getString("token", "") + time));
        return params;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in
                // all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
