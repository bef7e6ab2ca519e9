/*
 * Holds a parsed reply whose private fields Gson sets by name; getData returns the text as
 * received, and decoding it is up to the caller.
 */
package com.renmetra.cwzx.activity.index.contract.bean;

/**
 * A {code, msg, data} answer whose data is text (a Base64 file or image).
 */
public class BaseStringBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
