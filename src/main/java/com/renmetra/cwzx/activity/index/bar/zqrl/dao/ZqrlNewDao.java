/*
 * Plain holder that Gson fills by field name from each element of a reply's zqlst array; the
 * getters hand back the fields unchanged, so any key the element lacks reads as null.
 */
package com.renmetra.cwzx.activity.index.bar.zqrl.dao;

import java.util.List;

/**
 * One row of the filing calendar: its date, its kind and its text, and for kind "0" the tax
 * kinds it concerns.
 */
public class ZqrlNewDao {
    /** "0" filing, "1" done, "2" overdue, "3" reminder. */
    public String zqlx;
    public String content;
    public String rq;
    /** The tax kinds shown as tags. */
    public List<String> szs;

    public String getZqlx() {
        return zqlx;
    }

    public String getContent() {
        return content;
    }

    public String getRq() {
        return rq;
    }

    public List<String> getSzs() {
        return szs;
    }
}
