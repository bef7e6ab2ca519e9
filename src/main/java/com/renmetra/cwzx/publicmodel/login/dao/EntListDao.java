/*
 * Serializable pair of a company id and name, so a list of them can be put into an Intent extra.
 * Plain getters and setters store values unchecked.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

import java.io.Serializable;

/**
 * One company that a platform login may enter; travels in the "listcompany" extra.
 */
public class EntListDao implements Serializable {

    private long id;
    private String entName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }
}
