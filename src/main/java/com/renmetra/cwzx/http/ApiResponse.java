/*
 * Holds three values behind several aliases. code is read by getCode and getStatus and written by
 * setCode and setResCode. message is read by getMessage, getMsg, getResMsg and getContent. data is
 * read by getData and getJson. Any setter replaces what the other alias set.
 */
package com.renmetra.cwzx.http;

import org.json.JSONObject;

/**
 * One backend answer of the {@code {"rescode":..,"resmsg":..}} family: the code, the message
 * text and the whole JSON object.
 */
public class ApiResponse {
    /**
     * Public, so callers may also assign code and message directly, without the setters.
     */
    public String code;
    public String message;
    private JSONObject data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public String getResMsg() {
        return message;
    }

    public String getContent() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResMsg(String message) {
        this.message = message;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getJson() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setJson(JSONObject data) {
        this.data = data;
    }

    public String getStatus() {
        return code;
    }

    /**
     * Compares with the constant on the left, so a null code counts as a failure instead of
     * throwing.
     */
    public boolean isSuccess() {
        return ResultCodes.SUCCESS.equals(code);
    }
}
