/*
 * The report is a tree. resmsg holds the top lines, and each ResmsgBean may nest more ResmsgBeans
 * in children to any depth, so showing it means walking it recursively. The amounts bqmny and
 * bnmny stay strings.
 */
package com.renmetra.cwzx.dao;

import java.util.List;

/**
 * The cash-flow report (operate 4), and the profit report (operate 3) in the same form:
 * the {@code data} object of the answer, whose resmsg holds the report lines; each line may
 * carry its sub-lines in children.
 */
public class ReportMoneyBean {

    private List<ResmsgBean> resmsg;

    public List<ResmsgBean> getResmsg() {
        return resmsg;
    }

    public static class ResmsgBean {
        private String projectname;
        private String bqmny;
        private String bnmny;
        /**
         * A line without sub-lines may leave this null, since nothing here gives it a default.
         */
        private List<ResmsgBean> children;

        public String getProjectname() {
            return projectname;
        }

        public String getBqmny() {
            return bqmny;
        }

        public String getBnmny() {
            return bnmny;
        }

        public List<ResmsgBean> getChildren() {
            return children;
        }
    }
}
