/*
 * Holds a parsed reply whose private fields Gson sets by name; code, msg and data are only read,
 * through the getters.
 */
package com.renmetra.cwzx.activity.index.contract.bean;

/**
 * A {code, msg, data} answer whose data is one yes/no.
 */
public class BaseStateBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getData() {
        return data;
    }
}
