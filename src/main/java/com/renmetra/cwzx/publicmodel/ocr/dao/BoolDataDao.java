/*
 * Holds the one boolean that Gson reads from the data key of a server answer; when the key is
 * absent it stays false.
 */
package com.renmetra.cwzx.publicmodel.ocr.dao;

/**
 * An answer whose data is one yes/no, e.g. whether the user passed real-name verification.
 */
public class BoolDataDao {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
