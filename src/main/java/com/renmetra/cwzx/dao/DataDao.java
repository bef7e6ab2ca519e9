/*
 * Serializable record of strings, ints and booleans that describes one entry with its company,
 * period and status values, read and written only through plain accessors. No method validates or
 * derives anything, so each value is whatever a caller last set, or the Java default (null, 0,
 * false) if it was never set. No serialVersionUID is declared, so the JVM computes one from the
 * class shape, and adding, removing or retyping a field makes previously serialized copies
 * unreadable.
 */
package com.renmetra.cwzx.dao;

import java.io.Serializable;

public class DataDao implements Serializable {
    /**
     * Starts at 0, which is none of the three listed codes, so an untouched instance matches none
     * of them.
     */
    private int itype = 0;// 判断是否协同 1 本期期末2 下期期初 3附件
    private String vbperiod;
    private String veperiod;// 结束日期
    private String showmemo;// 执行概要
    private String name;// 档案名称
    private String code;// 档案编码
    private String id;// 档案id
    private String vfname;// 公司名称
    private String corpkna;// 公司编码
    private String corpkid;// 公司id
    /**
     * Counts and states are ints, so an unset value reads as 0, not as missing.
     */
    private int nums;// 档案数
    private int vsta;// 档案状体
    private String memo;// 说明信息
    private boolean isexist;// true满意 false 不满意
    private String ftypenm;//附件类型

    /**
     * The field keeps the is prefix but its setter is setEnable, so bean-style tools see a
     * property named enable, not isEnable.
     */
    private boolean isEnable;// true 可执行不允许按钮点击
    private String proper;

    /**
     * Starts false on each new instance; serialization carries its current value along with the
     * other fields.
     */
    private boolean selectBool;// 统计页面选择标志

    private String sdate;

    private String ts;// 档案时间戳

    private int vbsta;// 档案开始状体

    /**
     * Kept as a String like the other ids here; no format is checked.
     */
    private String pk_bid;// vbdacode档案主键

    public String getFtypenm() {
        return ftypenm;
    }
    public void setFtypenm(String ftypenm) {
        this.ftypenm = ftypenm;
    }
    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getProper() {
        return proper;
    }

    public void setProper(String proper) {
        this.proper = proper;
    }

    public boolean isSelectBool() {
        return selectBool;
    }

    public void setSelectBool(boolean selectBool) {
        this.selectBool = selectBool;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getShowmemo() {
        return showmemo;
    }

    public void setShowmemo(String showmemo) {
        this.showmemo = showmemo;
    }

    public String getVbperiod() {
        return vbperiod;
    }

    public void setVbperiod(String vbperiod) {
        this.vbperiod = vbperiod;
    }

    public String getVeperiod() {
        return veperiod;
    }

    public void setVeperiod(String veperiod) {
        this.veperiod = veperiod;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getVbsta() {
        return vbsta;
    }

    public void setVbsta(int vbsta) {
        this.vbsta = vbsta;
    }

    public String getPk_bid() {
        return pk_bid;
    }

    public void setPk_bid(String pk_bid) {
        this.pk_bid = pk_bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVfname() {
        return vfname;
    }

    public void setVfname(String vfname) {
        this.vfname = vfname;
    }

    public String getCorpkna() {
        return corpkna;
    }

    public void setCorpkna(String corpkna) {
        this.corpkna = corpkna;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getVsta() {
        return vsta;
    }

    public void setVsta(int vsta) {
        this.vsta = vsta;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The getter reads isIsexist because the field name itself begins with is; a bean property
     * lookup would use isexist.
     */
    public boolean isIsexist() {
        return isexist;
    }

    public void setIsexist(boolean isexist) {
        this.isexist = isexist;
    }

}
