/*
 * Two levels only: a row's mxinfo holds MxinfoBean detail rows, which repeat xm, byje and bnljje
 * but cannot nest further. Amounts stay strings as received, and nothing here parses or totals
 * them.
 */
package com.renmetra.cwzx.dao;

import java.util.List;

/**
 * One row of a boss report group: the item, its amount this period and its amount for the year
 * so far, with optional detail rows.
 */
public class XmDao {

    private String xm;
    private String byje;
    private String bnljje;
    /**
     * May be null when a row has no details, since nothing gives it a default.
     */
    private List<MxinfoBean> mxinfo;

    public String getXm() {
        return xm;
    }

    public String getByje() {
        return byje;
    }

    public String getBnljje() {
        return bnljje;
    }

    public List<MxinfoBean> getMxinfo() {
        return mxinfo;
    }

    public static class MxinfoBean {
        private String xm;
        private String byje;
        private String bnljje;

        public String getXm() {
            return xm;
        }

        public String getByje() {
            return byje;
        }

        public String getBnljje() {
            return bnljje;
        }
    }
}
