/*
 * Holds one customer of the picker as Gson fills it from the customer list answer. It has only
 * getters, so its values come from parsing.
 */
package com.renmetra.cwzx.modelxwwy.visit.model;

import java.util.ArrayList;

/**
 * A customer that can be visited. type 1: visited without a category; type 2: visited for one of
 * its categories (items).
 */
public class VisitCustomerModel {
    private String code;//客户编码
    private String uname;//客户名称
    private String contract;//联系人
    private String phone;//联系电话
    private String address;//地址
    /**
     * The submit sends this value as cptype, and the code as corpkid.
     */
    private int type;
    /**
     * Stays null when the answer carries no items; getItems hands out the list itself.
     */
    private ArrayList<VisitItemModel> items;

    public String getCode() {
        return code;
    }

    public String getUname() {
        return uname;
    }

    public String getContract() {
        return contract;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public ArrayList<VisitItemModel> getItems() {
        return items;
    }
}
