/*
 * Serializable holder for one group of a balance list: debit and credit amounts, a balance, a
 * status, a row count and a list of dated rows. Both the outer class and its row class implement
 * Serializable. A whole instance, rows included, can therefore be written with Java serialization,
 * provided the list object assigned to mxvos is itself serializable.
 */
package com.renmetra.cwzx.activity.report.yeb.dao;

import java.io.Serializable;
import java.util.List;

public class ZyDataDao implements Serializable {

    /**
     * Primitive, so it reads 0 until set. It is not computed from mxvos, so keeping it in step
     * with the list is up to whoever sets both.
     */
    private int rows; //rows　由辅助的列表展示，在列表中，有辅助，父辅助，子辅助的概念，rows是子辅助的个数
    private String fx;// 正
    private String bqfsjf; //本期发生借方
    private String bqfsdf; //本期发生贷方
    private String mc;//辅助提示
    private List<MxvosBean> mxvos;
    /**
     * Unset reads 0, and no range is enforced.
     */
    private int status;
    private String ye; //期初余额

    public String getBqfsdf() {
        return bqfsdf;
    }

    public void setBqfsdf(String bqfsdf) {
        this.bqfsdf = bqfsdf;
    }

    public String getBqfsjf() {
        return bqfsjf;
    }

    public void setBqfsjf(String bqfsjf) {
        this.bqfsjf = bqfsjf;
    }

    public String getFx() {
        return fx;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getYe() {
        return ye;
    }

    public void setYe(String ye) {
        this.ye = ye;
    }

    public List<MxvosBean> getMxvos() {
        return mxvos;
    }

    public void setMxvos(List<MxvosBean> mxvos) {
        this.mxvos = mxvos;
    }

    /**
     * Needed because mxvos holds these rows: if this class dropped Serializable, serializing an
     * outer object with any rows would throw NotSerializableException.
     */
    public static class MxvosBean implements Serializable{

        private String fx;
        private String rq;
        private int status; /*显示“期初余额”，“期末余额”，显示的规则：期初：1，期末：2，什么都不显示：0*/
        private String ye;

        public String getFx() {
            return fx;
        }

        public void setFx(String fx) {
            this.fx = fx;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRq() {
            return rq;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public String getYe() {
            return ye;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }
    }
}
