/*
 * Holds one electronic contract record whose fields match the JSON keys listed in the class
 * comment, exposed through plain getters and setters. The contract list fragments read istatus,
 * pk_econtract and updatets from the clicked row to decide whether to open the confirmation
 * screen, query the contract state or do nothing.
 */
package com.renmetra.cwzx.activity.index.contract.bean;

/**
 * @Description: 电子合同bean
 * <p>
 * "page": 0,
 * "rows": 0,
 * "order": "string",
 * "vmodelname": "string",
 * "doperatetime": "string",
 * "istatus": 0,
 * "updatets": "string",
 * "pk_econtract": "string"
 */

public class ContractDataBean {
    /**
     * page and rows are ints, so they read 0 until set.
     */
    private int page;
    private int rows;
    private String order;
    private String vmodelname;
    private String doperatetime;
    /**
     * The fragments ignore a click when this is 0, open the confirmation screen directly when it
     * is 3, and send a state query for any other value.
     */
    private int istatus;
    /**
     * Saved under the "updatets" key through SpUtil whenever a row is clicked, before the status
     * checks.
     */
    private String updatets;
    /**
     * Passed with istatus to QueRenActivity; an empty or null value makes the row ignore clicks.
     */
    private String pk_econtract;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getVmodelname() {
        return vmodelname;
    }

    public void setVmodelname(String vmodelname) {
        this.vmodelname = vmodelname;
    }

    public String getDoperatetime() {
        return doperatetime;
    }

    public void setDoperatetime(String doperatetime) {
        this.doperatetime = doperatetime;
    }

    public int getIstatus() {
        return istatus;
    }

    public void setIstatus(int istatus) {
        this.istatus = istatus;
    }

    public String getUpdatets() {
        return updatets;
    }

    public void setUpdatets(String updatets) {
        this.updatets = updatets;
    }

    public String getPk_econtract() {
        return pk_econtract;
    }

    public void setPk_econtract(String pk_econtract) {
        this.pk_econtract = pk_econtract;
    }
}
