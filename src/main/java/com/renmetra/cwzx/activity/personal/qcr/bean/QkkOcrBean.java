/*
 * Holds the card fields read from the server's IdcardInfo object. IdCardUploadCallback and
 * VideoOcrRequest build it with Gson and pass it to the result screen as an Intent extra, which
 * requires Serializable.
 */
package com.renmetra.cwzx.activity.personal.qcr.bean;

import java.io.Serializable;

/** The ID card the server read: name, number, nation and expiry. */
public class QkkOcrBean implements Serializable {
    private String name;
    private String cardNum;
    private String nation;
    /**
     * Kept as the server's text; no date parsing is done here.
     */
    private String expiryDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
