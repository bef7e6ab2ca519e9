/*
 * Carries the body of a pay request: an integer pay type, an order id and an Alipay result string,
 * each read and written through plain accessors.
 */
package com.renmetra.cwzx.publicmodel.order.bean;

/**
 * Description: 支付请求的body 实体
 */
public class PayRequestModel {
    private int pay_type;
    private String serviceOrderId;
    private String alipay_result;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * The order id accessors read and write the field serviceOrderId, so the accessor name and the
     * field name differ.
     */
    public String getOrderId() {
        return serviceOrderId;
    }

    public void setOrderId(String orderId) {
        this.serviceOrderId = orderId;
    }

    public String getAlipay_result() {
        return alipay_result;
    }

    public void setAlipay_result(String alipay_result) {
        this.alipay_result = alipay_result;
    }
}
