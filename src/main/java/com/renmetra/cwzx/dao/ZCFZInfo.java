/*
 * Both sides share the Row shape through two empty subclasses, so one routine that walks Row trees
 * can show either list. Rows nest to any depth through children, and ncmny and qmmny stay strings.
 */
package com.renmetra.cwzx.dao;

import java.util.List;

/**
 * The balance sheet of a period: the asset side (zcresmsg) and the liabilities-and-equity side
 * (fzresmsg). Each row has its amount at the start of the year and at the end of the period, and
 * its sub-rows.
 */
public class ZCFZInfo {

    private List<ZcresmsgBean> zcresmsg;
    private List<FzresmsgBean> fzresmsg;

    public List<ZcresmsgBean> getZcresmsg() {
        return zcresmsg;
    }

    public List<FzresmsgBean> getFzresmsg() {
        return fzresmsg;
    }

    public static class Row {
        private String projectname;
        private String ncmny;
        private String qmmny;
        /**
         * Null or empty marks a row with no sub-rows. Nothing here gives it a default.
         */
        private List<Row> children;

        public String getProjectname() {
            return projectname;
        }

        public String getNcmny() {
            return ncmny;
        }

        public String getQmmny() {
            return qmmny;
        }

        public List<Row> getChildren() {
            return children;
        }
    }

    /**
     * These empty subclasses add nothing but a separate type for each side's list.
     */
    public static class ZcresmsgBean extends Row {
    }

    public static class FzresmsgBean extends Row {
    }
}
