/*
 * Serializable data holder for one record plus a list of child line records. Every field is
 * private with a plain getter and setter, and nothing is validated or derived. All values except
 * method are kept as Strings, so any parsing or arithmetic is left to callers. The nested
 * ChildrenBean follows the same pattern, and the outer object reaches its children only through
 * the children list.
 */
package com.renmetra.cwzx.activity.index.piaoju.dao;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a field makes instances serialized before the change unreadable by
 * the new class.
 */
public class DzfPjModel implements Serializable {

    private String cycs;
    private String drcode;
    private String fpdm;
    private String fphm;
    private String fpjes;
    private String fpxms;
    private String fpzl;
    private String gfmc;
    private String je;
    private String jshj;
    private String jym;
    private String kprq;
    private String memo;
    /**
     * This is the only primitive field: an object on which setMethod was never called reports 0,
     * while every unset String field reports null.
     */
    private int method;
    private String parent_id;
    private String pk_corp;
    private String pk_zzstiket;
    private String primaryKey;
    private String se;
    private String xfdzdh;
    private String xfmc;
    private String xfyhzh;
    private String zfbz;
    private String fplx;
    private String fplx_str;
    private String pzmsg;
    /**
     * Serializing this object also serializes the list, so the List implementation stored here
     * must itself be serializable; ChildrenBean already is.
     */
    private List<ChildrenBean> children;

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFplx_str() {
        return fplx_str;
    }

    public void setFplx_str(String fplx_str) {
        this.fplx_str = fplx_str;
    }

    public String getPzmsg() {
        return pzmsg;
    }

    public void setPzmsg(String pzmsg) {
        this.pzmsg = pzmsg;
    }

    public String getCycs() {
        return cycs;
    }

    public void setCycs(String cycs) {
        this.cycs = cycs;
    }

    public String getDrcode() {
        return drcode;
    }

    public void setDrcode(String drcode) {
        this.drcode = drcode;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getFpjes() {
        return fpjes;
    }

    public void setFpjes(String fpjes) {
        this.fpjes = fpjes;
    }

    public String getFpxms() {
        return fpxms;
    }

    public void setFpxms(String fpxms) {
        this.fpxms = fpxms;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getGfmc() {
        return gfmc;
    }

    public void setGfmc(String gfmc) {
        this.gfmc = gfmc;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }

    public String getPk_zzstiket() {
        return pk_zzstiket;
    }

    public void setPk_zzstiket(String pk_zzstiket) {
        this.pk_zzstiket = pk_zzstiket;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getXfdzdh() {
        return xfdzdh;
    }

    public void setXfdzdh(String xfdzdh) {
        this.xfdzdh = xfdzdh;
    }

    public String getXfmc() {
        return xfmc;
    }

    public void setXfmc(String xfmc) {
        this.xfmc = xfmc;
    }

    public String getXfyhzh() {
        return xfyhzh;
    }

    public void setXfyhzh(String xfyhzh) {
        this.xfyhzh = xfyhzh;
    }

    public String getZfbz() {
        return zfbz;
    }

    public void setZfbz(String zfbz) {
        this.zfbz = zfbz;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object; it
     * is null until setChildren is called.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Being static, it serializes without an outer instance. It repeats the field names parent_id,
     * pk_zzstiket, primaryKey, je, jshj and se from the outer class, but nothing here copies or
     * checks values between the two; each one is set on its own.
     */
    public static class ChildrenBean implements Serializable {

        private String dj;
        private String hwmc;
        private String je;
        private String jshj;
        private String parent_id;
        private String pk_zzstiket;
        private String pk_zzstiket_b;
        private String primaryKey;
        private String se;
        private String sl;
        private String slv;

        public String getDj() {
            return dj;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public String getHwmc() {
            return hwmc;
        }

        public void setHwmc(String hwmc) {
            this.hwmc = hwmc;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getJshj() {
            return jshj;
        }

        public void setJshj(String jshj) {
            this.jshj = jshj;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getPk_zzstiket() {
            return pk_zzstiket;
        }

        public void setPk_zzstiket(String pk_zzstiket) {
            this.pk_zzstiket = pk_zzstiket;
        }

        public String getPk_zzstiket_b() {
            return pk_zzstiket_b;
        }

        public void setPk_zzstiket_b(String pk_zzstiket_b) {
            this.pk_zzstiket_b = pk_zzstiket_b;
        }

        public String getPrimaryKey() {
            return primaryKey;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        public String getSe() {
            return se;
        }

        public void setSe(String se) {
            this.se = se;
        }

        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public String getSlv() {
            return slv;
        }

        public void setSlv(String slv) {
            this.slv = slv;
        }
    }
}
