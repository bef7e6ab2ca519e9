/*
 * Gson target for the company-list answer. Gson fills the private fields by reflection, so
 * read-only getters are all the code needs. The nested static classes mirror the JSON nesting data
 * → subcorpvos → one company. Any key missing from the answer stays null, so callers must check
 * each level.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

import java.util.List;

/**
 * The answer of the company list: {@code {rescode, resmsg, data:{subcorpvos:[...]}}}.
 */
public class CompanyListDao {

    /**
     * Null when the answer has no data object; CompanyListRequest then passes null on as the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when data carries no subcorpvos key.
         */
        private List<SubcorpvosBean> subcorpvos;

        public List<SubcorpvosBean> getSubcorpvos() {
            return subcorpvos;
        }

        /** One company of the user. */
        public static class SubcorpvosBean {
            /** the company's id, also sent as tcorp to log into it */
            private String corp;
            /**
             * Preferred at login: CompanyLoginRequest sends tcorp, and falls back to corp only
             * when tcorp is empty or null.
             */
            private String tcorp;
            /**
             * Sent along as cname when logging into this company.
             */
            private String cname;
            /** the accounting agency that keeps the company's books */
            private String accname;
            /** the user's state in the company: "2" = admitted */
            private String istate;
            /** "1" = the company is kept by an agency */
            private String accfc;

            public String getCorp() {
                return corp;
            }

            public String getTcorp() {
                return tcorp;
            }

            public String getCname() {
                return cname;
            }

            public String getAccname() {
                return accname;
            }

            public String getIstate() {
                return istate;
            }

            public String getAccfc() {
                return accfc;
            }
        }
    }
}
