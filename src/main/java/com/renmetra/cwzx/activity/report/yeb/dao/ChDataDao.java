/*
 * Mutable tree of report data in three levels: a top object with two totals and a list of groups,
 * each group with a name and a list of rows, and each row with its text values plus one display
 * flag. Every amount, count and date is kept as a string, so nothing here adds up rows or checks
 * that the totals match them. Getters hand back the stored list objects themselves, so changing a
 * returned list changes this object.
 */
package com.renmetra.cwzx.activity.report.yeb.dao;

import java.util.List;

public class ChDataDao {

    private String totalcount;//期初数量合计
    private String totalmny;//期初金额合计
    /**
     * Null until setFzyelist is called, so readers should check it before iterating.
     */
    private List<FzyelistBean> fzyelist;//辅助余额数据列表

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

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
     * Static nested, so a group can be built on its own and added to any ChDataDao's list.
     */
    public static class FzyelistBean {


        private String mc;//存货类别
        private List<MxvosBean> mxvos;//存货列表

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public List<MxvosBean> getMxvos() {
            return mxvos;
        }

        public void setMxvos(List<MxvosBean> mxvos) {
            this.mxvos = mxvos;
        }

        /**
         * One row of a group. count, dj and ye are strings, so sums or products need parsing
         * first, and the caller must handle a null or non-numeric value.
         */
        public static class MxvosBean {
            private String mc;//内容
            private String count;//数量
            private String dj;//单价
            private String fzlx;//辅助余额辅助类型
            private String fzlx_mc;//辅助余额辅助类型
            private String rq;//日期
            private String ye;//余额
            /**
             * UI state, not report data: it starts false, is not derived from any value above, and
             * changes only through setShowLineBool.
             */
            private boolean showLineBool = false;

            public boolean isShowLineBool() {
                return showLineBool;
            }

            public void setShowLineBool(boolean showLineBool) {
                this.showLineBool = showLineBool;
            }

            public String getMc() {
                return mc;
            }

            public void setMc(String mc) {
                this.mc = mc;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getDj() {
                return dj;
            }

            public void setDj(String dj) {
                this.dj = dj;
            }

            public String getFzlx() {
                return fzlx;
            }

            public void setFzlx(String fzlx) {
                this.fzlx = fzlx;
            }

            public String getFzlx_mc() {
                return fzlx_mc;
            }

            public void setFzlx_mc(String fzlx_mc) {
                this.fzlx_mc = fzlx_mc;
            }

            public String getRq() {
                return rq;
            }

            public void setRq(String rq) {
                this.rq = rq;
            }

            public String getYe() {
                return ye;
            }

            public void setYe(String ye) {
                this.ye = ye;
            }
        }
    }


}
