/*
 * Holds one charge record as plain fields with getters and setters, with no logic beyond them.
 * Amounts, dates and ids are kept as strings, exactly as set, and a few counters and flags as
 * ints. Implementing Serializable lets a record be written with Java serialization, for example
 * into an Android Bundle or Intent extra. Setters store what they are given, including null,
 * without any checks.
 */
package com.renmetra.cwzx.modelxwwy.charge.model;

import java.io.Serializable;

/**
 * 收费单
 */
public class ChargeData implements Serializable {

    /**
     * Starts as null; ChargeItem shows "0.00" when the cash amount is null or empty.
     */
    private String ncm1;          // 现金
    private String ntd1;           // 征收

    private String nym1;       // 应收总金额
    /**
     * int fields such as this one default to 0 when never set, while String fields without an
     * initializer default to null.
     */
    private int type;
    private String coid1;//客户
    private int istype;//状态 如待审核
    private String corpcode;//机构代码
    private String corpname;//机构名称
    private String approdate;//审批日期
    private String dodate1;//录单日期
    private String sfdate1;//收费日期
    private int dr;
    private String fname;//入账科目
    private int ist1;
    private String istname1;
    // 银行
    private String nbm1 = "";

    // 月累数
    private String ncmny = "";

    // 优惠金额
    private String ndsmny;

    // 协议金额
    private String nhtmny = "";

    // 金额
    private String nm1 = "";

    // 应收账款
    private String nysmny;

    // 预付款
    private String yfk;

    // 未付金额
    private String nyumny;
    /**
     * Defaults to 0 until it is set.
     */
    private int page;
    /**
     * Defaults to null; its getter and setter keep the underscore in their names.
     */
    private String parent_id;
    //收费单号
    private String chargeid1;
    //单据号
    private String vn1;
    private String pkcorp1;
    //公司主键
    private String pkcorpk1;
    /**
     * Stored as a plain string; nothing here checks that it is unique.
     */
    private String primaryKey;
    private String ts;
    private String uname;
    private String approid;//审批人
    private String vbc1;
    /**
     * Defaults to 0 and changes only through its setter.
     */
    private int version;
    private String inputer;


    public int getIstype() {
        return istype;
    }

    /**
     * Stores the status as given, with no check that it matches a known value.
     */
    public void setIstype(int istype) {
        this.istype = istype;
    }

    public String getVn1() {
        return vn1;
    }

    public void setVn1(String vn1) {
        this.vn1 = vn1;
    }

    public String getNtd1() {
        return ntd1;
    }

    public void setNtd1(String ntd1) {
        this.ntd1 = ntd1;
    }

    /**
     * Can return null, unlike getNbm1 and getNm1, whose fields start as "".
     */
    public String getNcm1() {
        return ncm1;
    }

    public void setNcm1(String ncm1) {
        this.ncm1 = ncm1;
    }

    public String getNym1() {
        return nym1;
    }

    public void setNym1(String nym1) {
        this.nym1 = nym1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getCoid1() {
        return coid1;
    }

    public void setCoid1(String coid1) {
        this.coid1 = coid1;
    }

    public String getCorpcode() {
        return corpcode;
    }

    public void setCorpcode(String corpcode) {
        this.corpcode = corpcode;
    }

    /**
     * ChargeItem shows this value directly as the row's company text.
     */
    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public String getApprodate() {
        return approdate;
    }

    public void setApprodate(String approdate) {
        this.approdate = approdate;
    }

    public String getDodate1() {
        return dodate1;
    }

    public void setDodate1(String dodate1) {
        this.dodate1 = dodate1;
    }

    /**
     * ChargeItem uses this as the row's date; it is returned as the raw string, with no date
     * parsing.
     */
    public String getSfdate1() {
        return sfdate1;
    }

    public void setSfdate1(String sfdate1) {
        this.sfdate1 = sfdate1;
    }

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getIst1() {
        return ist1;
    }

    public void setIst1(int ist1) {
        this.ist1 = ist1;
    }

    public String getIstname1() {
        return istname1;
    }

    public void setIstname1(String istname1) {
        this.istname1 = istname1;
    }

    /**
     * Returns "" until set, because of the field initializer; calling setNbm1(null) replaces that
     * default with null.
     */
    public String getNbm1() {
        return nbm1;
    }

    public void setNbm1(String nbm1) {
        this.nbm1 = nbm1;
    }

    /**
     * ncmny and nhtmny also start as "" rather than null.
     */
    public String getNcmny() {
        return ncmny;
    }

    public void setNcmny(String ncmny) {
        this.ncmny = ncmny;
    }

    /**
     * ndsmny has no initializer, so this returns null until it is set.
     */
    public String getNdsmny() {
        return ndsmny;
    }

    public void setNdsmny(String ndsmny) {
        this.ndsmny = ndsmny;
    }

    public String getNhtmny() {
        return nhtmny;
    }

    public void setNhtmny(String nhtmny) {
        this.nhtmny = nhtmny;
    }

    /**
     * Has the same "" default as nbm1, so ChargeItem's isEmpty check catches both the default and
     * null.
     */
    public String getNm1() {
        return nm1;
    }

    public void setNm1(String nm1) {
        this.nm1 = nm1;
    }

    public String getNysmny() {
        return nysmny;
    }

    public void setNysmny(String nysmny) {
        this.nysmny = nysmny;
    }

    /**
     * nyumny, like nysmny and yfk, returns null until it is set.
     */
    public String getNyumny() {
        return nyumny;
    }

    public void setNyumny(String nyumny) {
        this.nyumny = nyumny;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getChargeid1() {
        return chargeid1;
    }

    public void setChargeid1(String chargeid1) {
        this.chargeid1 = chargeid1;
    }

    public String getPkcorp1() {
        return pkcorp1;
    }

    public void setPkcorp1(String pkcorp1) {
        this.pkcorp1 = pkcorp1;
    }

    public String getPkcorpk1() {
        return pkcorpk1;
    }

    public void setPkcorpk1(String pkcorpk1) {
        this.pkcorpk1 = pkcorpk1;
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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getApproid() {
        return approid;
    }

    public void setApproid(String approid) {
        this.approid = approid;
    }

    public String getVbc1() {
        return vbc1;
    }

    public void setVbc1(String vbc1) {
        this.vbc1 = vbc1;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Overwrites the int directly, with no range check.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getInputer() {
        return inputer;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public String getYfk() {
        return yfk;
    }

    public void setYfk(String yfk) {
        this.yfk = yfk;
    }

    /**
     * Lists most fields as name=value pairs; ncm1, ntd1, nym1, istype and vn1 are left out.
     */
    @Override
    public String toString() {
        // String values print inside single quotes, and a null string field prints as the text
        // null inside them; for example, an unset ts appears as ts='null'.
        return "ChargeData{" +

                ", type=" + type +
                ", coid1='" + coid1 + '\'' +
                ", corpcode='" + corpcode + '\'' +
                ", corpname='" + corpname + '\'' +
                ", approdate='" + approdate + '\'' +
                ", dodate1='" + dodate1 + '\'' +
                ", sfdate1='" + sfdate1 + '\'' +
                ", dr=" + dr +
                ", fname='" + fname + '\'' +
                ", ist1=" + ist1 +
                ", istname1='" + istname1 + '\'' +
                ", nbm1='" + nbm1 + '\'' +
                ", ncmny='" + ncmny + '\'' +
                ", ndsmny='" + ndsmny + '\'' +
                ", nhtmny='" + nhtmny + '\'' +
                ", nm1='" + nm1 + '\'' +
                ", nysmny='" + nysmny + '\'' +
                ", nyumny='" + nyumny + '\'' +
                ", page=" + page +
                ", parent_id='" + parent_id + '\'' +
                ", chargeid1='" + chargeid1 + '\'' +
                ", pkcorp1='" + pkcorp1 + '\'' +
                ", pkcorpk1='" + pkcorpk1 + '\'' +
                ", primaryKey='" + primaryKey + '\'' +
                ", ts='" + ts + '\'' +
                ", uname='" + uname + '\'' +
                ", approid='" + approid + '\'' +
                ", vbc1='" + vbc1 + '\'' +
                ", version=" + version +
                ", inputer='" + inputer + '\'' +
                ", yfk='" + yfk + '\'' +
                '}';
    }
}
