/*
 * Carries one row of an invoice group list. It holds an identifier, several of the same invoice
 * fields as the detail model, the status zt and a file path, each with a plain getter and setter
 * and no checks.
 */
package com.renmetra.cwzx.activity.index.fpcy.dao;

/**
 * 发票分组列表
 */
public class FpcyListModel {
    private String id;
    private String fpdm;
    private String fphm;
    private String kpje;
    private String kprq;
    private String jshj;
    /**
     * Stored as an int like FpcyDetailModel.zt; no range is enforced here.
     */
    private int zt;
    /**
     * filepath has no counterpart in FpcyDetailModel.
     */
    private String filepath;

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getKpje() {
        return kpje;
    }

    public void setKpje(String kpje) {
        this.kpje = kpje;
    }

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
