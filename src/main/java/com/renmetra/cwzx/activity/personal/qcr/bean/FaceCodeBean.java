/*
 * Holds a verification code string and an expiry time in milliseconds;
 * QkkFaceVerifyMainActivity.showFaceCode displays and keeps only the code.
 */
package com.renmetra.cwzx.activity.personal.qcr.bean;

public class FaceCodeBean {

    private String code;
    private long expireTimeMillis;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public void setExpireTimeMillis(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }
}
