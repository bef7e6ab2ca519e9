/*
 * One row of the bill list, filled by Gson from a JSON array and read only through getters. Rows
 * are never changed after parsing.
 */
package com.renmetra.cwzx.modelxwwy.financial.model;

/**
 * One row of the bill list. detailId and detailName are the group id and the customer id that the
 * detail call takes; detailPower is what the signed-in user may do with it (0 view, 1 audit,
 * 2 upload again); sortId orders the rows and keys the next page.
 */
public class FinancialItemData {

    private String company;
    private String ctime;
    private String imageKey;
    /**
     * An int, so a row without stateCode reads as 0.
     */
    private int stateCode;
    private String state;
    private String uploader;
    private String settlement;
    private String amount;
    private String summary;
    /**
     * A boxed Long, so a missing sortId stays null instead of becoming 0, and unboxing it without
     * a check would throw NullPointerException.
     */
    private Long sortId;
    private String detailId;
    private String detailName;
    /**
     * Primitive, so a row without detailPower reads as 0.
     */
    private int detailPower;

    public String getCompany() {
        return company;
    }

    public String getCtime() {
        return ctime;
    }

    public String getImageKey() {
        return imageKey;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getState() {
        return state;
    }

    public String getUploader() {
        return uploader;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getAmount() {
        return amount;
    }

    public String getSummary() {
        return summary;
    }

    public Long getSortId() {
        return sortId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public int getDetailPower() {
        return detailPower;
    }
}
