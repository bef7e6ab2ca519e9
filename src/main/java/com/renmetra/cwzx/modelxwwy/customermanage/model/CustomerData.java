/*
 * One customer as Gson reads it from the customer list responses. The same class serves the
 * customer list and the charge customer picker, and each screen reads only the fields it needs.
 * Fields are only read here, and keys missing from the response stay null.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.model;

/**
 * One customer of the agency as the customer lists show it.
 */
public class CustomerData {

    private String primaryKey;
    private String customerName;
    private String customerCode;
    private String phone;
    private String ts;
    private String corpName;
    private String corpId;
    private String name;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getTs() {
        return ts;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getName() {
        return name;
    }
}
