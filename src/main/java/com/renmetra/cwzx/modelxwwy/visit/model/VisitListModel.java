/*
 * Holds one visit row as Gson parses it from the list answer. The rows display uname, vmatter,
 * ptime or vtime, and vistatusname.
 */
package com.renmetra.cwzx.modelxwwy.visit.model;

/**
 * One row of the visit lists: the visit, its customer, its times and its state.
 */
public class VisitListModel {
    private String visitId;
    private String customerId;
    private int visitType;
    private String cptype;
    private int corpkId;
    /**
     * accessStatus and signState are boxed, so they stay null when the answer omits them.
     * visitType and corpkId, by contrast, default to 0.
     */
    private Integer accessStatus;
    private Integer signState;
    private String uname;//客户名称
    private String vmatter;//拜访事项
    private String ptime;//计划时间
    private String vtime;//拜访时间
    private String vistatusname;//状态名称

    public String getVisitId() {
        return visitId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getVisitType() {
        return visitType;
    }

    public String getCptype() {
        return cptype;
    }

    public int getCorpkId() {
        return corpkId;
    }

    public Integer getAccessStatus() {
        return accessStatus;
    }

    public Integer getSignState() {
        return signState;
    }

    public String getUname() {
        return uname;
    }

    public String getVmatter() {
        return vmatter;
    }

    public String getPtime() {
        return ptime;
    }

    public String getVtime() {
        return vtime;
    }

    public String getVistatusname() {
        return vistatusname;
    }
}
