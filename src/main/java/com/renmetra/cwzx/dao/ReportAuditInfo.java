/*
 * Holds one report record as ten strings, set all at once by the only constructor and changed
 * afterwards through per-field setters. There is no no-argument constructor, so every instance
 * must come from the ten-argument one. Nothing here checks, parses or relates the values,
 * including the date, timestamp and status strings.
 */
package com.renmetra.cwzx.dao;

public class ReportAuditInfo {
    private String entdate;//申报成功时间
    private String entmanagerinfo;//申报人
    private String pk_corp;//申报人ID
    private String periodtype;//所属期间
    private String pk_taxreport;//代理人PId---pk_corp
    private String pk_taxreportent;//代理人实体ID
    /**
     * No uniqueness or presence check is made; a null key is accepted.
     */
    private String primaryKey;//对应主表主键ID
    /**
     * Kept as an opaque string; no comparison or parsing happens in this class.
     */
    private String ts;//时间戳
    /**
     * Free text, not an enum, so any status string is accepted.
     */
    private String vbillstatus;//单据状态
    /**
     * Separate from pk_corp; neither setter touches the other.
     */
    private String pk_corp_account;//申报主体ID

    /**
     * All ten parameters are Strings taken in field order, so two swapped arguments still compile
     * and store values in the wrong fields; nulls are stored as given.
     */
    public ReportAuditInfo(String entdate, String entmanagerinfo, String pk_corp, String periodtype, String pk_taxreport, String pk_taxreportent, String primaryKey, String ts, String vbillstatus, String pk_corp_account) {
        this.entdate = entdate;
        this.entmanagerinfo = entmanagerinfo;
        this.pk_corp = pk_corp;
        this.periodtype = periodtype;
        this.pk_taxreport = pk_taxreport;
        this.pk_taxreportent = pk_taxreportent;
        this.primaryKey = primaryKey;
        this.ts = ts;
        this.vbillstatus = vbillstatus;
        this.pk_corp_account = pk_corp_account;
    }

    public String getEntdate() {
        return entdate;
    }

    public void setEntdate(String entdate) {
        this.entdate = entdate;
    }

    public String getEntmanagerinfo() {
        return entmanagerinfo;
    }

    public void setEntmanagerinfo(String entmanagerinfo) {
        this.entmanagerinfo = entmanagerinfo;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }

    public String getPeriodtype() {
        return periodtype;
    }

    public void setPeriodtype(String periodtype) {
        this.periodtype = periodtype;
    }

    public String getPk_taxreport() {
        return pk_taxreport;
    }

    public void setPk_taxreport(String pk_taxreport) {
        this.pk_taxreport = pk_taxreport;
    }

    public String getPk_taxreportent() {
        return pk_taxreportent;
    }

    public void setPk_taxreportent(String pk_taxreportent) {
        this.pk_taxreportent = pk_taxreportent;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getVbillstatus() {
        return vbillstatus;
    }

    public void setVbillstatus(String vbillstatus) {
        this.vbillstatus = vbillstatus;
    }

    public String getPk_corp_account() {
        return pk_corp_account;
    }

    public void setPk_corp_account(String pk_corp_account) {
        this.pk_corp_account = pk_corp_account;
    }
}
