/*
 * Mutable holder for a single group of a balance list rather than a total plus groups: an id, a
 * name, an int status and a list of rows. Each row carries mc, fx, two amounts, a status and a
 * balance, all as strings except the status.
 */
package com.renmetra.cwzx.activity.report.yeb.dao;

import java.util.List;

public class XmDataDao {

    private String fzid;//辅助id
    private String mc;//辅助名称
    /**
     * Being an int, it reads 0 when unset and can never be null, so "no content" can only be
     * detected as a number.
     */
    private int status;//是否显示期初余额，如果此字段没有内容，则不显示期初余额，如果为None，则不显示期初余额。
    private List<MxvosBean> mxvos;

    public String getFzid() {
        return fzid;
    }

    public void setFzid(String fzid) {
        this.fzid = fzid;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MxvosBean> getMxvos() {
        return mxvos;
    }

    public void setMxvos(List<MxvosBean> mxvos) {
        this.mxvos = mxvos;
    }

    /**
     * Static nested row; its status is independent of the outer status above.
     */
    public static class MxvosBean {

        private String mc;//辅助号码，例如个人简称等
        private String fx;
        private String bqfsjf;//本期发生借方
        private String bqfsdf;//本期发生贷方
        /**
         * Reads 0, the show-nothing case, when the setter is never called; out-of-range values are
         * stored unchecked.
         */
        private int status;//显示“期初余额”，“期末余额”，显示的规则：期初：1，期末：2，什么都不显示：0
        private String ye;//余额

        public String getFx() {
            return fx;
        }

        public void setFx(String fx) {
            this.fx = fx;
        }

        public String getBqfsdf() {
            return bqfsdf;
        }

        public void setBqfsdf(String bqfsdf) {
            this.bqfsdf = bqfsdf;
        }

        public String getBqfsjf() {
            return bqfsjf;
        }

        public void setBqfsjf(String bqfsjf) {
            this.bqfsjf = bqfsjf;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getYe() {
            return ye;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }
    }
}
