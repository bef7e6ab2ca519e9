/*
 * One row of either ticket list, filled by Gson from the list requests and only read afterwards,
 * since it has no setters.
 */
package com.renmetra.cwzx.modelxwwy.ticket.model;

/**
 * One customer's ticket collection in the ticket lists: the customer, whether its tickets are
 * collected (collState) and when, and how many.
 */
public class TicketModel {

    /**
     * Field names are the JSON keys; Gson maps by name, so renaming a field leaves it null.
     */
    private String id;
    private String ticketNo;
    private String corpkId;
    private String uname;
    private String ucode;
    private String phone;
    private String address;
    private String collState;
    private String collDate;
    /**
     * 0 when the JSON omits num, since it is a primitive int.
     */
    private int num;

    public String getId() {
        return id;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getCorpkId() {
        return corpkId;
    }

    public String getUname() {
        return uname;
    }

    public String getUcode() {
        return ucode;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCollState() {
        return collState;
    }

    public String getCollDate() {
        return collDate;
    }

    public int getNum() {
        return num;
    }
}
