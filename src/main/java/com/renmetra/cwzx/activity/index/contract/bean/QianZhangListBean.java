/*
 * Holds a parsed seal list reply: Gson sets the private fields by name, turning each element of
 * data into a DataBean, and the getters only read them.
 */
package com.renmetra.cwzx.activity.index.contract.bean;

import java.util.List;

/**
 * A {code, msg, data} answer whose data is the company's seals.
 */
public class QianZhangListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One seal: its id, its name, its picture (Base64) and whether it is the one in use. */
    public static class DataBean {
        private String pk_seal;
        private String vname;
        private String image;
        /**
         * QianZhangAdapter compares this with the string "Y" to choose the in-use label.
         */
        private String isdefault;

        public String getPk_seal() {
            return pk_seal;
        }

        public String getVname() {
            return vname;
        }

        public String getImage() {
            return image;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
