/*
 * A plain event holder. position is a boxed Integer, so it may be null, and consumers must allow
 * for that.
 */
package com.renmetra.cwzx.activity.index.worklog.list.dao;

/** Posted when a received log at {@code position} is opened (code 3005). */
public class WorkLogEvent {
    public int code;
    public Integer position;

    public WorkLogEvent(int code, Integer position) {
        this.code = code;
        this.position = position;
    }
}
