/*
 * Plain data holder pairing a shuiLvId string with a ShuiLvF double, each read and written only
 * through its getter and setter.
 */
package com.renmetra.cwzx.activity.index.kp.dao;

public class ShuiLvDao {
    private String shuiLvId;
    private double ShuiLvF;

    public String getShuiLvId() {
        return shuiLvId;
    }

    public void setShuiLvId(String shuiLvId) {
        this.shuiLvId = shuiLvId;
    }

    public double getShuiLvF() {
        return ShuiLvF;
    }

    public void setShuiLvF(double shuiLvF) {
        ShuiLvF = shuiLvF;
    }
}
