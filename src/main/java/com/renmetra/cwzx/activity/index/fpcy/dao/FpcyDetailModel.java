/*
 * Holds the detail fields of one checked invoice, which FpcyDetailActivity.showDetail reads field
 * by field. Every field is a string except zt, an int that showDetail maps to a status banner.
 */
package com.renmetra.cwzx.activity.index.fpcy.dao;

/**
 * 发票查验明细列表
 */
public class FpcyDetailModel {

    /**
     * showDetail puts each string field into its own text view unchanged; nothing here parses,
     * trims or validates the values.
     */
    private String fphm;

    private String fpdm;

    private String kprq;
    //发票类型
    private String fplx="";
    //状态：0成功，1失败，2处理中
    private int zt;

    private String jym;

    private String gmf;
    private String gmfsbh;
    private String xsf;
    private String xsfsbh;
    private String jshj;
    private String kpje;
    private String se;
    /**
     * showDetail does not display id.
     */
    private String id;

    /**
     * fplx starts as an empty string rather than null. showDetail switches on this value, and a
     * switch on a null String throws NullPointerException, so it must stay non-null.
     */
    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    /**
     * showDetail styles the values 0, 1 and 2; for any other value it leaves the banner unchanged.
     */
    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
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

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getGmf() {
        return gmf;
    }

    public void setGmf(String gmf) {
        this.gmf = gmf;
    }

    public String getGmfsbh() {
        return gmfsbh;
    }

    public void setGmfsbh(String gmfsbh) {
        this.gmfsbh = gmfsbh;
    }

    public String getXsf() {
        return xsf;
    }

    public void setXsf(String xsf) {
        this.xsf = xsf;
    }

    public String getXsfsbh() {
        return xsfsbh;
    }

    public void setXsfsbh(String xsfsbh) {
        this.xsfsbh = xsfsbh;
    }

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getKpje() {
        return kpje;
    }

    public void setKpje(String kpje) {
        this.kpje = kpje;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

}
