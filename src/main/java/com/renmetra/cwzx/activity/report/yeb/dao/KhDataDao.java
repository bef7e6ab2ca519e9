/*
 * Mutable holder for a total and a flat list of entries, each entry being three strings (bqfs, mc,
 * ye) with no nested rows, unlike the grouped model in GysDataDao.
 */
package com.renmetra.cwzx.activity.report.yeb.dao;

import java.util.List;

public class KhDataDao {

    private String totalmny;
    private List<FzyelistBean> fzyelist;

    public String getTotalmny() {
        return totalmny;
    }

    public void setTotalmny(String totalmny) {
        this.totalmny = totalmny;
    }

    public List<FzyelistBean> getFzyelist() {
        return fzyelist;
    }

    public void setFzyelist(List<FzyelistBean> fzyelist) {
        this.fzyelist = fzyelist;
    }

    /**
     * Static nested, so entries can be created without an enclosing KhDataDao; all three values
     * default to null.
     */
    public static class FzyelistBean {

        private String bqfs;
        private String mc;
        private String ye;

        public String getBqfs() {
            return bqfs;
        }

        public void setBqfs(String bqfs) {
            this.bqfs = bqfs;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getYe() {
            return ye;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }
    }
}
