/*
 * An immutable holder for one check-in row, built by SignListTask from a row's id, qdwz and qdsj
 * strings. There are no setters, so the values never change after construction.
 */
package com.renmetra.cwzx.activity.index.worklog.add.dao;

/** A check-in of the current day or week, offered to a new work log. */
public class SectionSignDao {
    private String id;
    private String qdwz;
    private String qdsj;

    public SectionSignDao(String id, String qdwz, String qdsj) {
        this.id = id;
        this.qdwz = qdwz;
        this.qdsj = qdsj;
    }

    public String getId() {
        return id;
    }

    public String getQdwz() {
        return qdwz;
    }

    public String getQdsj() {
        return qdsj;
    }
}
