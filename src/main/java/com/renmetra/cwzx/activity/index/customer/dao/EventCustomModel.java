package com.renmetra.cwzx.activity.index.customer.dao;

/**
 * The customer picked from the list or just added, posted on the event bus to the invoice form.
 */
public class EventCustomModel {

    private String id;
    private int khxz;
    private String qymc;
    private String sh;
    private String gsdz;
    private String kpdh;
    private String khh;
    private String khzh;
    private String khsj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getKhxz() {
        return khxz;
    }

    public void setKhxz(int khxz) {
        this.khxz = khxz;
    }

    public String getQymc() {
        return qymc;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getGsdz() {
        return gsdz;
    }

    public void setGsdz(String gsdz) {
        this.gsdz = gsdz;
    }

    public String getKpdh() {
        return kpdh;
    }

    public void setKpdh(String kpdh) {
        this.kpdh = kpdh;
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

    public String getKhsj() {
        return khsj;
    }

    public void setKhsj(String khsj) {
        this.khsj = khsj;
    }
}
