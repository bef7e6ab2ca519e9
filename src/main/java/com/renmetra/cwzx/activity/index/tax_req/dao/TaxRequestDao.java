/*
 * Holds one row of tax figures as nine String fields, each with a plain getter and setter that do
 * no checks or conversion. Values stay as the text they were given, so any numeric formatting or
 * arithmetic has to happen where they are read. A new instance has every field null until its
 * setter is called. Getters return the stored reference, and with no equals or hashCode defined,
 * two rows compare by identity.
 */
package com.renmetra.cwzx.activity.index.tax_req.dao;

public class TaxRequestDao {

    private String title;
    private String zzs;//增值税
    private String cjs;//城建税
    private String jyffj;//教育费附加
    private String dfjyf;//地方教育费附加
    private String hj;
    private String sds;
    private String bqld;
    private String grsds;//个人所得税

    public String getGrsds() {
        return grsds;
    }

    public void setGrsds(String grsds) {
        this.grsds = grsds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZzs() {
        return zzs;
    }

    public void setZzs(String zzs) {
        this.zzs = zzs;
    }

    public String getCjs() {
        return cjs;
    }

    public void setCjs(String cjs) {
        this.cjs = cjs;
    }

    public String getJyffj() {
        return jyffj;
    }

    public void setJyffj(String jyffj) {
        this.jyffj = jyffj;
    }

    public String getDfjyf() {
        return dfjyf;
    }

    public void setDfjyf(String dfjyf) {
        this.dfjyf = dfjyf;
    }

    public String getHj() {
        return hj;
    }

    public void setHj(String hj) {
        this.hj = hj;
    }

    public String getSds() {
        return sds;
    }

    public void setSds(String sds) {
        this.sds = sds;
    }

    public String getBqld() {
        return bqld;
    }

    public void setBqld(String bqld) {
        this.bqld = bqld;
    }
}
