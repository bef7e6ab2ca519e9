/*
 * Carries one upload's data through getters and setters, with no logic of its own.
 */
package com.renmetra.cwzx.bean;

import java.util.ArrayList;

/**
 * One pending bill upload of the old upload screen: the picture paths (each "#"-joined) and the
 * JSON array texts of the summaries, amounts and payment methods, parallel to the paths.
 */
public class User {
    /**
     * Each entry joins one bill's picture paths with "#"; memo, mny and method hold JSON array
     * texts whose i-th element belongs to entry i.
     */
    private ArrayList<String> list;
    private String memo;
    private String mny;
    private String method;
    private String date;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMny() {
        return mny;
    }

    public void setMny(String mny) {
        this.mny = mny;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getDate() {
        return date;
    }
}
