/*
 * Holds one record as twelve String fields, each with a plain getter and setter. There is no
 * logic, validation or conversion, so callers that need numbers must parse the values themselves.
 */
package com.renmetra.cwzx.activity.index.wages.dao;

public class WagesDao {
    /**
     * Every field defaults to null until its setter runs, and each getter returns the field
     * exactly as set.
     */
    private String id;
    private String  qj;
    private String title;
    private String yfgz;
    private String yanglaobx;
    private String yiliaobx;
    private String shiyebx;
    private String zfgjj;
    private String ynssde;
    private String shuilv;
    private String grsds;
    private String sfgz;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQj() {
        return qj;
    }

    public void setQj(String qj) {
        this.qj = qj;
    }

    /**
     * This getter sits apart from its setter, which comes near the end of the class; the pair
     * still works on the same yfgz field.
     */
    public String getYfgz() {
        return yfgz;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYanglaobx() {
        return yanglaobx;
    }

    public void setYanglaobx(String yanglaobx) {
        this.yanglaobx = yanglaobx;
    }

    public String getYiliaobx() {
        return yiliaobx;
    }

    public void setYiliaobx(String yiliaobx) {
        this.yiliaobx = yiliaobx;
    }

    public String getShiyebx() {
        return shiyebx;
    }

    public void setShiyebx(String shiyebx) {
        this.shiyebx = shiyebx;
    }

    public String getZfgjj() {
        return zfgjj;
    }

    public void setZfgjj(String zfgjj) {
        this.zfgjj = zfgjj;
    }

    public String getYnssde() {
        return ynssde;
    }

    public void setYnssde(String ynssde) {
        this.ynssde = ynssde;
    }

    public String getShuilv() {
        return shuilv;
    }

    public void setShuilv(String shuilv) {
        this.shuilv = shuilv;
    }

    public String getGrsds() {
        return grsds;
    }

    public void setGrsds(String grsds) {
        this.grsds = grsds;
    }

    /**
     * Stores the value passed in, so a later getYfgz call returns it unchanged.
     */
    public void setYfgz(String yfgz) {
        this.yfgz = yfgz;
    }

    public String getSfgz() {
        return sfgz;
    }

    public void setSfgz(String sfgz) {
        this.sfgz = sfgz;
    }
}
