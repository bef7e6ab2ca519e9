/*
 * Value object for one goods line. Most fields are Strings, with a few primitives: xslx, counts,
 * position, l_ddate and zkbool. It has no logic or validation; every accessor stores or returns
 * the field as is, so callers must parse any numbers kept as text. It implements Serializable so
 * instances can be carried whole, for example in Intent extras or Bundles.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.dao;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields. Changing the fields
 * alters it and makes previously serialized instances unreadable.
 */
public class Goods implements Serializable {

    private String id;
    private String name;
    private String ggxh;
    private String dw;
    private String jldw;
    private String hsdj;
    private String hsje;
    private String djbhs;
    private String jebhs;
    private String se;
    private String sl;
    private String zkl;
    private String zke;
    /**
     * An int here, while AddGoodActivity keeps its xslx code as the String "1" or "0", so values
     * moving between them need converting.
     */
    private int xslx;
    private String ts;
    private int counts;
    private boolean zkbool;
    /**
     * Long primitive, so an unset value reads as 0 rather than null.
     */
    private long     l_ddate;
    public long getL_ddate() {
        return l_ddate;
    }

    public void setL_ddate(long l_ddate) {
        this.l_ddate = l_ddate;
    }
    /**
     * Like counts and zkbool, an unset position reads as 0.
     */
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getXslx() {
        return xslx;
    }

    public void setXslx(int xslx) {
        this.xslx = xslx;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getHsdj() {
        return hsdj;
    }

    public void setHsdj(String hsdj) {
        this.hsdj = hsdj;
    }

    public String getHsje() {
        return hsje;
    }

    public void setHsje(String hsje) {
        this.hsje = hsje;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public boolean isZkbool() {
        return zkbool;
    }

    public void setZkbool(boolean zkbool) {
        this.zkbool = zkbool;
    }

    public String getDjbhs() {
        return djbhs;
    }

    public void setDjbhs(String djbhs) {
        this.djbhs = djbhs;
    }

    public String getJebhs() {
        return jebhs;
    }

    public void setJebhs(String jebhs) {
        this.jebhs = jebhs;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getZkl() {
        return zkl;
    }

    public void setZkl(String zkl) {
        this.zkl = zkl;
    }

    public String getZke() {
        return zke;
    }

    public void setZke(String zke) {
        this.zke = zke;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getJldw() {
        return jldw;
    }

    public void setJldw(String jldw) {
        this.jldw = jldw;
    }
}
