/*
 * Holds one check-in's time, address and remark as fixed strings that are set once and only read
 * afterwards; any of them may be empty.
 */
package com.renmetra.cwzx.activity.index.sign.dao;

/** One check-in of the caller: when, where and the remark. */
public class SignRecordDao {
    private final String qdsj;
    private final String qdwz;
    private final String bz;

    public SignRecordDao(String qdsj, String qdwz, String bz) {
        this.qdsj = qdsj;
        this.qdwz = qdwz;
        this.bz = bz;
    }

    public String getQdsj() {
        return qdsj;
    }

    public String getQdwz() {
        return qdwz;
    }

    public String getBz() {
        return bz;
    }
}
