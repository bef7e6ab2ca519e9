/*
 * Carries the seven fields a WeChat Pay call needs, which Gson reads from the payment object that
 * OrderPayRequest picks when it holds a prepayid. There are no setters, so Gson's reflection is
 * the only way the fields get values.
 */
package com.renmetra.cwzx.publicmodel.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat Pay parameters of an order, as the server hands them out.
 */
public class WXPayRequestModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    /** The JSON key is "package", a Java keyword. */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
