/*
 * Serializable, so it can be passed whole between screens. Both fields are null until set.
 */
package com.renmetra.cwzx.dao;

import java.io.Serializable;

/** An accountant of the company who can receive documents handed over. */
public class AccountDao implements Serializable {
    private String id;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
