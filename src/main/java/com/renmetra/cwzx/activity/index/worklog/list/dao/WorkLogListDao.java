/*
 * A plain row holder. WorkLogListCallback fills it with optString values, so its fields are
 * non-null there. setIread lets a row be marked read in place.
 */
package com.renmetra.cwzx.activity.index.worklog.list.dao;

/** One row of the work-log list: lx "0" daily, "1" weekly; iread "1" while unread. */
public class WorkLogListDao {
    public String id;
    public String lx;
    public String fcr;
    public String sj;
    public String nr;
    public String iread;

    public String getIread() {
        return iread;
    }

    public void setIread(String iread) {
        this.iread = iread;
    }
}
