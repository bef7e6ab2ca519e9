/*
 * Holds one record's values as plain fields, each with a getter and a setter and no other logic.
 * Integer fields start at 0 and string fields at null until a setter runs. No setter checks or
 * converts its argument.
 */
package com.renmetra.cwzx.activity.index.reverse_bill.dao;

public class BillRevDao {
    private String id;
    private int status;
    /**
     * The time value is kept as raw text and is never parsed here.
     */
    private String ts;
    private String corpkid;
    private int prop;
    /**
     * The int month and the text period are stored independently, and nothing here keeps them
     * consistent with each other.
     */
    private int month;
    private String period;
    private String cstatus;
    /**
     * This value is held as a String, so any caller that does arithmetic on it must parse it
     * first.
     */
    private String bypjje;
    private String pjname;
    /**
     * The int fields pjzt and bypjzs are stored as given, with no range check.
     */
    private int pjzt;
    private int bypjzs;
    private String beizhu;
    /**
     * The date is kept as text in whatever form the setter received.
     */
    private String sdate;

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getProp() {
        return prop;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getCstatus() {
        return cstatus;
    }

    public void setCstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBypjje() {
        return bypjje;
    }

    public void setBypjje(String bypjje) {
        this.bypjje = bypjje;
    }

    public String getPjname() {
        return pjname;
    }

    public void setPjname(String pjname) {
        this.pjname = pjname;
    }

    public int getPjzt() {
        return pjzt;
    }

    public void setPjzt(int pjzt) {
        this.pjzt = pjzt;
    }

    public int getBypjzs() {
        return bypjzs;
    }

    public void setBypjzs(int bypjzs) {
        this.bypjzs = bypjzs;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
}
