/*
 * One proxy payment row as parsed from the list response. Gson fills the fields by key name, and
 * they are read only through getters.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.model;

/**
 * One row of the proxy payment list.
 */
public class ProxyPayBean {

    private String proxyId;
    private String corpName;
    private String typeName;
    private String totalMoney;

    public String getProxyId() {
        return proxyId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
