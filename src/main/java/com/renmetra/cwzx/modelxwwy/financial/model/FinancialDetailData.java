/*
 * Gson fills this object from the detail call's JSON, matching each private field by its exact
 * name, so renaming a field breaks its mapping. Only paymethod and children have setters, so those
 * are the two values that can change after parsing. It is Serializable, and its ImageData children
 * are too, so it can be passed as a whole.
 */
package com.renmetra.cwzx.modelxwwy.financial.model;

import java.io.Serializable;
import java.util.List;

/**
 * One bill group as the detail call returns it: the uploading company, upload and voucher dates,
 * pay method, amount, summary (memo), remark (memo1), the reason it was returned, and its pictures.
 */
public class FinancialDetailData implements Serializable {

    /**
     * Field names must equal the JSON keys, for example up_cname and l_uploadtime, because there
     * are no name annotations.
     */
    private String up_cname;
    private String uploadtime;
    private String l_uploadtime;
    private String paymethod;
    private String mny;
    private String memo;
    private String memo1;
    private String backReason;
    /**
     * Holds null when the JSON has no children key.
     */
    private List<ImageData> children;

    public String getUp_cname() {
        return up_cname;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public String getL_uploadtime() {
        return l_uploadtime;
    }

    public String getPaymethod() {
        return paymethod;
    }

    /**
     * Lets the screen replace the pay method after parsing, for example after a radio choice.
     */
    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getMny() {
        return mny;
    }

    public String getMemo() {
        return memo;
    }

    public String getMemo1() {
        return memo1;
    }

    public String getBackReason() {
        return backReason;
    }

    public List<ImageData> getChildren() {
        return children;
    }

    public void setChildren(List<ImageData> children) {
        this.children = children;
    }
}
