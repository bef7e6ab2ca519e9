/*
 * Holds a category's id, which the submit sends as custype, and its name, which labels its radio
 * button.
 */
package com.renmetra.cwzx.modelxwwy.visit.model;

import java.io.Serializable;

/**
 * A visit category (拜访类型) that a customer can be visited for.
 */
public class VisitItemModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
