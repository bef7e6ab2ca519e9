/*
 * Holds one customer row for the list as a plain bean: a long l_ddate that the list fragment uses
 * as its paging cursor, an int khxz, and string fields, each with a plain getter and setter and no
 * checks.
 */
package com.renmetra.cwzx.activity.index.customer.dao;

public class CustomerListModel {

    /**
     * CustomerListFragment reads this from the last loaded row and sends it to
     * CustomerListCallback as the start of the next page.
     */
    private long l_ddate;
    private String id;
    private String qymc;
    /**
     * CustomerListItem shows one icon when this is 0 and another for any other value; a pick
     * copies it into EventCustomModel.
     */
    private int khxz;
    private String khh;
    private String gsdz;
    private String kpdh;
    private String sh;
    private String khzh;
    private String khsj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQymc() {
        return qymc;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public int getKhxz() {
        return khxz;
    }

    public void setKhxz(int khxz) {
        this.khxz = khxz;
    }

    public long getL_ddate() {
        return l_ddate;
    }

    public void setL_ddate(long l_ddate) {
        this.l_ddate = l_ddate;
    }

    public String getKhh() {
        return khh;
    }

    public void setKhh(String khh) {
        this.khh = khh;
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

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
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
