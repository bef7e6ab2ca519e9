/*
 * Bean with an int itype and a String ftypenm plus their accessors; itype reads 0 and ftypenm
 * reads null until set.
 */
package com.renmetra.cwzx.activity.index.reverse_data.multiadd.zllx.dao;

/**
 * A kind of document copy (original, copy ...): its code and name.
 */
public class DataZllxDao {
    private int itype;
    private String ftypenm;

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getFtypenm() {
        return ftypenm;
    }

    public void setFtypenm(String ftypenm) {
        this.ftypenm = ftypenm;
    }
}
