/*
 * Turns a raw body into a BaseInfo whose code is the rescode text.
 */
package com.renmetra.cwzx.http;

import org.json.JSONObject;

/**
 * Reads response bodies of the rescode family into a {@link BaseInfo}.
 */
public class Parse {

    /** A body that is not a JSON object gives code {@link ResultCodes#PARSE_ERROR} and an empty object. */
    public static BaseInfo parseZxkjResult(byte[] body) {
        BaseInfo info = new BaseInfo();
        JSONObject object;
        try {
            object = new JSONObject(new String(body, "UTF-8"));
            // optString gives an empty string when the key is missing, so a body without rescode
            // gets an empty code rather than PARSE_ERROR.
            info.code = object.optString("rescode");
            info.msg = object.optString("resmsg");
        } catch (Exception e) {
            object = new JSONObject();
            info.code = ResultCodes.PARSE_ERROR;
            info.msg = "";
        }
        info.message = info.msg;
        info.json = object;
        info.data = object;
        return info;
    }
}
