/*
 * Holds a check-in's place, remark and picture list, readable only through getters. bodys stays
 * null when the data carries no pictures.
 */
package com.renmetra.cwzx.modelxwwy.visit.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The check-in that records a visit: where, the remark and its pictures.
 */
public class VisitSignModel implements Serializable {
    private String qdwz;//签到位置
    private String memo;//签到备注
    private ArrayList<String> bodys;//签到图片

    public String getQdwz() {
        return qdwz;
    }

    public String getMemo() {
        return memo;
    }

    public ArrayList<String> getBodys() {
        return bodys;
    }
}
