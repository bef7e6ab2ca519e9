/*
 * Holds one invoice application row of the statistics list as plain fields with getters and
 * setters. KpListAdapter reads it both for display and for opening the detail by id.
 */
package com.renmetra.cwzx.activity.index.kptj.dao;

/**
 * One invoice application row of the statistics list.
 */
public class Kp {

    private String id;
    private String kpCompanyName;
    /**
     * The list shows sqrq_str as the date, not this field.
     */
    private String kpDate;
    /**
     * The amount is kept as a string; KpListAdapter formats it for display.
     */
    private String kpJinE;
    private String kpStatusTypeName;
    /**
     * A numeric status next to the status name; the list shows only the name.
     */
    private int kpStatus;
    private String kpTypeName;
    private String sqrq_str;

    /**
     * The id that KpListAdapter passes to KpDetailActivity.start.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKpCompanyName() {
        return kpCompanyName;
    }

    public void setKpCompanyName(String kpCompanyName) {
        this.kpCompanyName = kpCompanyName;
    }

    public String getKpDate() {
        return kpDate;
    }

    public void setKpDate(String kpDate) {
        this.kpDate = kpDate;
    }

    public String getKpJinE() {
        return kpJinE;
    }

    public void setKpJinE(String kpJinE) {
        this.kpJinE = kpJinE;
    }

    public String getKpStatusTypeName() {
        return kpStatusTypeName;
    }

    public void setKpStatusTypeName(String kpStatusTypeName) {
        this.kpStatusTypeName = kpStatusTypeName;
    }

    public int getKpStatus() {
        return kpStatus;
    }

    public void setKpStatus(int kpStatus) {
        this.kpStatus = kpStatus;
    }

    public String getKpTypeName() {
        return kpTypeName;
    }

    public void setKpTypeName(String kpTypeName) {
        this.kpTypeName = kpTypeName;
    }

    public String getSqrq_str() {
        return sqrq_str;
    }

    public void setSqrq_str(String sqrq_str) {
        this.sqrq_str = sqrq_str;
    }
}
