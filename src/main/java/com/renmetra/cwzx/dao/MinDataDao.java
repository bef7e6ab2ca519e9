/*
 * A serializable pair of strings, qrid and the receiver's name, both null until set.
 */
package com.renmetra.cwzx.dao;

import java.io.Serializable;

/** Tells that the documents of a hand-over code were received, and by whom. */
public class MinDataDao implements Serializable {
    private String qrid;
    private String receiverName;

    public String getQrid() {
        return qrid;
    }

    public void setQrid(String qrid) {
        this.qrid = qrid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
