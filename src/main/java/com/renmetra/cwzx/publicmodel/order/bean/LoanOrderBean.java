/*
 * Holds one service order as the server sends it, with every field a string and plain getters and
 * setters that Gson fills and the adapter and detail screen read. The status is a code string
 * rather than a number, so comparisons must use string values such as "103".
 */
package com.renmetra.cwzx.publicmodel.order.bean;

import java.io.Serializable;

/**
 * One service order. Serializable because the list hands it to OrderDetailActicity as
 * "orderdata".
 */
public class LoanOrderBean implements Serializable {
    /**
     * The order's id, a separate field from serviceOrderNo, which is the number shown in the list.
     */
    private String id;
    private String serviceOrderNo;
    private String merServiceName;
    private String merServiceDescribe;
    /** 100-102 unpaid, 103 done, 104 refunding, 105 refunded, 106 expired, 205 refund failed */
    private String orderStatus;
    /**
     * Kept as a string; OrderListAdapter formats it with ResourceUtils.formatMoney before showing
     * it.
     */
    private String serviceFee;
    /**
     * Shown in the list as received, with no date parsing here.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getMerServiceName() {
        return merServiceName;
    }

    public void setMerServiceName(String merServiceName) {
        this.merServiceName = merServiceName;
    }

    public String getMerServiceDescribe() {
        return merServiceDescribe;
    }

    public void setMerServiceDescribe(String merServiceDescribe) {
        this.merServiceDescribe = merServiceDescribe;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
