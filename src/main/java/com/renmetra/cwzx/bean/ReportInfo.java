/*
 * Serializable report line holding a description, two money strings and a list of child lines of
 * the same type, which makes a tree. The no-argument constructor leaves every field null,
 * including child1, for setter-based filling; the four-argument constructor sets all fields at
 * once. Getters and setters pass values through unchanged.
 */
package com.renmetra.cwzx.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportInfo implements Serializable {
    /**
     * Fixed serialization version id, so serialized lines stay readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String des;
    private String money1;
    private String money2;
    private ArrayList<ReportInfo> child1;


    public ReportInfo() {

    }

    public ReportInfo(String des, String money1, String money2, ArrayList<ReportInfo> child1) {
        this.des = des;
        this.money1 = money1;
        this.money2 = money2;
        this.child1 = child1;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public ArrayList<ReportInfo> getChild1() {
        return child1;
    }

    public void setChild1(ArrayList<ReportInfo> child1) {
        this.child1 = child1;
    }

    /**
     * Static accessor for that version id; it belongs to the class, not to any line.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
