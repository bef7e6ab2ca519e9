/*
 * Serializable data holder for one order and its line items, with plain getters and setters over
 * string fields. OrderEvaluateActivity receives it as the "orderBean" intent extra and reads the
 * package name, order id, pkid and children to build one evaluation row per item.
 */
package com.renmetra.cwzx.activity.mine.order;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    private String bassess;
    private String corpname;
    private String state;
    private String pkid;
    /**
     * Price and count are kept as strings, so any arithmetic on them needs parsing by the caller.
     */
    private String totalprice;
    private String count;
    private String packagename;
    private String orderid;

    /**
     * Line items. getChildren returns this same list reference, so changes made through it alter
     * the order. Serializing the whole order only succeeds if the list implementation assigned
     * here is serializable.
     */
    private List<ChildrenBean> children;

    public String getBassess() {
        return bassess;
    }

    public void setBassess(String bassess) {
        this.bassess = bassess;
    }

    public String getCorpname() {
        return corpname;
    }


    public String getState() {
        return state;
    }

    public String getPkid() {
        return pkid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getCount() {
        return count;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * One line item. It must be Serializable itself because it is written out as part of the
     * parent's children list.
     */
    public static class ChildrenBean implements Serializable {
        private String bbusitypename;
        private String bpkid;
        private String bprice;

        public String getBbusitypename() {
            return bbusitypename;
        }

        public void setBbusitypename(String bbusitypename) {
            this.bbusitypename = bbusitypename;
        }

        public String getBpkid() {
            return bpkid;
        }

        public void setBpkid(String bpkid) {
            this.bpkid = bpkid;
        }

        public String getBprice() {
            return bprice;
        }

        public void setBprice(String bprice) {
            this.bprice = bprice;
        }

        /**
         * Debug text with each field in single quotes; a null field prints as null.
         */
        @Override
        public String toString() {
            return "ChildrenBean{" +
                    "bbusitypename='" + bbusitypename + '\'' +
                    ", bpkid='" + bpkid + '\'' +
                    ", bprice='" + bprice + '\'' +
                    '}';
        }
    }
}
