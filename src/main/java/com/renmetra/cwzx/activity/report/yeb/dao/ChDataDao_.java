/*
 * Data holder for the stock report response. Its fields have no setters or constructor, so the
 * JSON parse in ChDataCallback is their only source. ResmsgBean carries the period's totals and
 * the page's item list, and Fzmxvos1Bean carries one item's values.
 */
package com.renmetra.cwzx.activity.report.yeb.dao;

import java.util.List;

/**
 * One page of the stock balance table: resmsg holds the totals of the period and the page's
 * items (fzmxvos1), each with its category, quantity, unit price and amount.
 */
public class ChDataDao_ {

    /**
     * Null when the response has no resmsg; ChDataCallback then shows no totals.
     */
    private ResmsgBean resmsg;

    public ResmsgBean getResmsg() {
        return resmsg;
    }

    public static class ResmsgBean {
        /**
         * The totals are kept as strings and passed to CH_Fragment.showData unchanged, so any
         * formatting is left to the fragment.
         */
        private String totalcount;
        private String totalmny;
        /**
         * Null when the response has no fzmxvos1; ChDataCallback treats that as an empty last
         * page.
         */
        private List<Fzmxvos1Bean> fzmxvos1;

        public String getTotalcount() {
            return totalcount;
        }

        public String getTotalmny() {
            return totalmny;
        }

        public List<Fzmxvos1Bean> getFzmxvos1() {
            return fzmxvos1;
        }

        /**
         * Every value is a string, so quantities, prices and amounts keep the server's text form
         * for display.
         */
        public static class Fzmxvos1Bean {
            private String fzlx_mc;
            private String mc;
            private String count;
            private String dj;
            private String ye;

            public String getFzlx_mc() {
                return fzlx_mc;
            }

            public String getMc() {
                return mc;
            }

            public String getCount() {
                return count;
            }

            public String getDj() {
                return dj;
            }

            public String getYe() {
                return ye;
            }
        }
    }
}
