/*
 * Holds one staff member's id and name with getters only; with no setters or constructor, the
 * fields are filled by Gson reflection when UserListRequest parses a user list.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.model;

/**
 * A staff member who can follow a potential customer: picked in the user list and posted back
 * (event 1100) to the add and follow screens.
 */
public class CustomerUserModel {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
