/*
 * A plain bean that holds one record of company and personal details; the setters and getters only
 * store and return the fields. KpInfoFragment.showData reads every field except status and copies
 * the values into its views.
 */
package com.renmetra.cwzx.activity.mine.kpinfo.dao;

/**
 * <p>
 * 开票信息
 */
public class KpInfoDao {

    /**
     * In showData, caddr, cname, kpdh, khh, sh and khzh each fill one text view, and those views
     * are read back to build the QR content.
     */
    private String caddr;
    private String cname;
    private String grdh;
    /**
     * Ends up as the bankName argument of createQrCode, by way of mTvKhh.
     */
    private String khh;
    private String khzh;
    private String kpdh;
    private String sh;
    private int status;
    /**
     * showData calls equals on this value, so it must be non-null. The value "1" locks most fields
     * against editing.
     */
    private String usergrade;
    /**
     * Shown in the personal email field, while an empty grdh makes showData fall back to the
     * stored mobile.
     */
    private String gryx;

    public String getGryx() {
        return gryx;
    }

    public void setGryx(String gryx) {
        this.gryx = gryx;
    }

    public String getCaddr() {
        return caddr;
    }

    public void setCaddr(String caddr) {
        this.caddr = caddr;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getGrdh() {
        return grdh;
    }

    public void setGrdh(String grdh) {
        this.grdh = grdh;
    }

    public String getKhh() {
        return khh;
    }

    public void setKhh(String khh) {
        this.khh = khh;
    }

    public String getKhzh() {
        return khzh;
    }

    public void setKhzh(String khzh) {
        this.khzh = khzh;
    }

    public String getKpdh() {
        return kpdh;
    }

    public void setKpdh(String kpdh) {
        this.kpdh = kpdh;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }
}
