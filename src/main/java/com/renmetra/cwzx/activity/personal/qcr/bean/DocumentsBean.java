/*
 * Holds one document row as plain strings with getters and setters. DocumentAdapter reads name,
 * createtime and state from it, and treats a document as signed only when state equals "1".
 */
package com.renmetra.cwzx.activity.personal.qcr.bean;

import java.io.Serializable;

/** One document of the user: its id, name, date and whether it is signed. */
public class DocumentsBean implements Serializable {
    private String uuid;
    private String name;
    /**
     * Kept as the server's text and shown unformatted in the list row; nothing here parses it as a
     * date.
     */
    private String createtime;
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
