/*
 * An event carrying the kind of log to create; code is public and can be changed after posting.
 */
package com.renmetra.cwzx.activity.index.worklog.list.dao;

/** Asks the list to open a new log; code is "2" for a daily log, "1" for a weekly one. */
public class WorkLogAddEvent {
    public String code;

    public WorkLogAddEvent(String code) {
        this.code = code;
    }
}
