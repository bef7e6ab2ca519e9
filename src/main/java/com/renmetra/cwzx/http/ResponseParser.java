/*
 * Reads a body the same way as Parse.parseZxkjResult, but into an ApiResponse whose data is the
 * whole JSON object.
 */
package com.renmetra.cwzx.http;

import org.json.JSONObject;

/**
 * Reads a response body of the rescode family into an {@link ApiResponse}.
 */
public class ResponseParser {

    public static ApiResponse parse(byte[] body) {
        ApiResponse response = new ApiResponse();
        try {
            JSONObject object = new JSONObject(new String(body, "UTF-8"));
            response.setCode(object.optString("rescode"));
            response.setMessage(object.optString("resmsg"));
            response.setData(object);
        } catch (Exception e) {
            // When the body is null or not a JSON object, only the code is set, to PARSE_ERROR;
            // message and data are not touched.
            response.setCode(ResultCodes.PARSE_ERROR);
        }
        return response;
    }
}
