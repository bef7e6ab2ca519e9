/*
 * Plain mutable holder for one service-detail record: one double price and a set of strings, each
 * with a getter and setter and no validation. The price reads 0.0 and every string reads null
 * until its setter is called, so a reader cannot tell an unset price from a real zero.
 */
package com.renmetra.cwzx.activity.report.moreservice.dao;

public class ServiceDetailDao {

    /**
     * This is the only primitive field, so unlike the strings beside it, it is never null and
     * needs no null check before use.
     */
    private double nprice;
    private String xq;
    private String jg;

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public double getNprice() {
        return nprice;
    }

    public void setNprice(double nprice) {
        this.nprice = nprice;
    }

    /**
     * The remaining fields are plain strings declared after the accessors above. Values such as
     * tpdz or lxdh are stored exactly as given, so any format check on them belongs to the caller.
     */
    private String xlid;
    private String fgsmc;//分公司名称
    private String jdrmc;//服务经理名
    private String vareaname;
    private String fwxm;//服务项目
    private String vcityname;
    private String tpdz;//头像地址
    private String lxdh;//联系电话
    private String vprovincename;

    public String getXlid() {
        return xlid;
    }

    public void setXlid(String xlid) {
        this.xlid = xlid;
    }

    public String getFgsmc() {
        return fgsmc;
    }

    public void setFgsmc(String fgsmc) {
        this.fgsmc = fgsmc;
    }

    public String getJdrmc() {
        return jdrmc;
    }

    public void setJdrmc(String jdrmc) {
        this.jdrmc = jdrmc;
    }

    public String getVareaname() {
        return vareaname;
    }

    public void setVareaname(String vareaname) {
        this.vareaname = vareaname;
    }

    public String getFwxm() {
        return fwxm;
    }

    public void setFwxm(String fwxm) {
        this.fwxm = fwxm;
    }

    public String getVcityname() {
        return vcityname;
    }

    public void setVcityname(String vcityname) {
        this.vcityname = vcityname;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getVprovincename() {
        return vprovincename;
    }

    public void setVprovincename(String vprovincename) {
        this.vprovincename = vprovincename;
    }
}
