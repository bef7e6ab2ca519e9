/*
 * Holds one customer's month, decoded by Gson from the detail task's reply, which sets the private
 * fields directly. Its detailId is sent back by the status task, and its customerCode by the
 * activation task.
 */
package com.renmetra.cwzx.modelxwwy.accounts.bean;

import java.util.List;

/**
 * A customer's month: its data, the step its invoices are at (invoiceStatus) and the eight
 * operations (do and remind for each step).
 */
public class CustomerDetail {
    private String detailId;
    private String customerCode;
    private String customerName;
    private String accounting;
    private String linkman;
    private String phone;
    private String address;
    private String state;
    private String taxState;
    private String chargeState;
    private String contractState;
    /**
     * Money amounts are kept as the server's text, so no parsing or rounding happens here.
     */
    private String overdueMny;
    private String proxyMny;
    /**
     * A number, unlike the text states above; it is 0 if the JSON lacks it.
     */
    private int invoiceStatus;
    /**
     * Null, not empty, when the JSON has no such key, so readers must check it before iterating.
     */
    private List<OperateItem> typeItems;

    public String getDetailId() {
        return detailId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAccounting() {
        return accounting;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getTaxState() {
        return taxState;
    }

    public String getChargeState() {
        return chargeState;
    }

    public String getContractState() {
        return contractState;
    }

    public String getOverdueMny() {
        return overdueMny;
    }

    public String getProxyMny() {
        return proxyMny;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public List<OperateItem> getTypeItems() {
        return typeItems;
    }
}
