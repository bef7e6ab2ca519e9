/*
 * Holds one row of the bookkeeping-progress list as read from the server's JSON. The fields have
 * no setters, so Gson fills them by reflection in the list task.
 */
package com.renmetra.cwzx.modelxwwy.accounts.bean;

/**
 * One customer's bookkeeping progress in a month.
 */
public class AccountsRecord {
    private String id;
    private String customerId;
    private String company;
    private String date;
    private String ctime;
    private String state;
    private String remind;
    private int remindType;
    private int type;
    /**
     * Year and month are numbers here, unlike date and ctime, which stay as the server's text.
     */
    private int year;
    private int month;

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCompany() {
        return company;
    }

    public String getDate() {
        return date;
    }

    public String getCtime() {
        return ctime;
    }

    public String getState() {
        return state;
    }

    public String getRemind() {
        return remind;
    }

    /** The operation that the remind button reports. */
    public int getRemindType() {
        return remindType;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
