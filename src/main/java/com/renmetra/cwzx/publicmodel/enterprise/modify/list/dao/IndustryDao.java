package com.renmetra.cwzx.publicmodel.enterprise.modify.list.dao;

/** One industry of the industry list: its id and name. */
public class IndustryDao {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
