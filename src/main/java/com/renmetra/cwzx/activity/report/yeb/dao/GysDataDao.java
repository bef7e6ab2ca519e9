/*
 * Mutable tree for a balance list: a top total plus a list of groups, each group holding an id, a
 * name, a status, an opening value and a list of rows with debit, credit and balance strings.
 * GYS_Fragment and KH_Fragment both read getTotalmny for the header and pass getFzyelist to
 * GysAdapter, so a field change here affects both tabs. All money values stay as strings.
 */
package com.renmetra.cwzx.activity.report.yeb.dao;

import java.util.List;

public class GysDataDao {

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

    public static class FzyelistBean {

        private String mc;
        private String fzid;
        /**
         * Being an int, this can never hold null; when the setter is never called it reads 0, so a
         * check for "no content" has to test a number, not null.
         */
        private int status;//是否显示期初余额，如果此字段有内容，则显示期初余额，如果为null，则不显示期初余额。
        private String ye;//期初余额
        private List<MxvosBean> mxvos;


        public String getYe() {
            return ye;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }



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
         * One row of a group; each row keeps its own status, separate from the group's status.
         */
        public static class MxvosBean {

            private String mc;
            private String ye;
            private String fx;
            /**
             * An unset value reads 0, the show-nothing case. No range check is made, so values
             * other than 0, 1 or 2 are stored as given.
             */
            private int status;//显示“期初余额”，“期末余额”，显示的规则：期初：1，期末：2，什么都不显示：0
            private String bqfsjf;//本期发生借方金额
            private String bqfsdf;//本期发生贷方金额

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

            public String getFx() {
                return fx;
            }

            public void setFx(String fx) {
                this.fx = fx;
            }
        }
    }
}
