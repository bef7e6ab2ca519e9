/*
 * Carries a company's contact, legal, industry, tax, address and bank details, all as strings.
 * Only getters exist and nothing in the class assigns the fields, so each one stays null unless it
 * is filled from outside without setters. Callers must therefore expect null from any getter,
 * including the bank name and code, which are kept as separate values with no check between them.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

/**
 * Company information in the older form, with the backend's short field names.
 */
public class EnterpriseDao {
    /** 联系人 */
    private String lxr;
    private String email;
    /** 联系电话 */
    private String lphone;
    /** 法人 */
    private String legalbody;
    /** 行业 */
    private String idustry;
    /** 纳税人性质 */
    private String chargedept;
    private String area;
    /** 统一社会信用代码 */
    private String soccre;
    private String addr;
    private String bankname;
    private String bankcode;

    public String getLxr() {
        return lxr;
    }

    public String getEmail() {
        return email;
    }

    public String getLphone() {
        return lphone;
    }

    public String getLegalbody() {
        return legalbody;
    }

    public String getIdustry() {
        return idustry;
    }

    public String getChargedept() {
        return chargedept;
    }

    public String getArea() {
        return area;
    }

    public String getSoccre() {
        return soccre;
    }

    public String getAddr() {
        return addr;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankcode() {
        return bankcode;
    }
}
