/*
 * Gson fills this from a {name, value} object; both fields stay null when missing.
 */
package com.renmetra.cwzx.activity.index.wages.dao;

/**
 * One item of a wage slip: its name and amount.
 */
public class WagesTypeDao {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
