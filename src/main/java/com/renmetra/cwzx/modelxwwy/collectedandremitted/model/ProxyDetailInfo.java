/*
 * Holds one proxy payment as Gson reads it from the detail response: header fields plus a list of
 * named amounts. Only getters exist, so instances are filled by parsing, not by code.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.model;

import java.util.List;

/**
 * One proxy payment: the customer, the kind, the total and its items.
 */
public class ProxyDetailInfo {

    private String iconPath;
    private String corpName;
    private String typeName;
    private String totalMoney;
    /**
     * Stays null when the response has no such key, so callers must check before iterating it.
     */
    private List<ProxyDetailItem> detailList;

    public String getIconPath() {
        return iconPath;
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

    public List<ProxyDetailItem> getDetailList() {
        return detailList;
    }

    /**
     * One line of the payment: a name and its amount, both as text.
     */
    public static class ProxyDetailItem {
        private String itemName;
        private String itemMoney;

        public String getItemName() {
            return itemName;
        }

        public String getItemMoney() {
            return itemMoney;
        }
    }
}
