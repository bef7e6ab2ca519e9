/*
 * Holds an agency's id and name as plain strings, read and written through getters and setters,
 * and validates nothing.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

/**
 * An accounting agency the company is bound to.
 */
public class AgenciesBean {
    private String agencyId;
    private String agencyName;

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }
}
