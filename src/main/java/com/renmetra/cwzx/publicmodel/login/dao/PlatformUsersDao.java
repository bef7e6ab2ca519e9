/*
 * Serializable holder for one platform's index page, domain, tag and name, plus the accounts under
 * it. Being Serializable lets ChoosePhoneActivity read an ArrayList of these from an intent extra.
 * That activity flattens each platform into a header row followed by its users.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

import java.io.Serializable;
import java.util.List;

public class PlatformUsersDao implements Serializable {

    private String platformIndexPage;

    private String platformDomain;

    private String platformTag;

    private String platformName;

    /**
     * ChoosePhoneActivity appends this list with addAll, which throws NullPointerException if the
     * list was never set.
     */
    private List<ChooseAccountDao> users;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformTag() {
        return platformTag;
    }

    public void setPlatformTag(String platformTag) {
        this.platformTag = platformTag;
    }

    public String getPlatformDomain() {
        return platformDomain;
    }

    public void setPlatformDomain(String platformDomain) {
        this.platformDomain = platformDomain;
    }

    public String getPlatformIndexPage() {
        return platformIndexPage;
    }

    public void setPlatformIndexPage(String platformIndexPage) {
        this.platformIndexPage = platformIndexPage;
    }


    public List<ChooseAccountDao> getUsers() {
        return users;
    }

    public void setUsers(List<ChooseAccountDao> users) {
        this.users = users;
    }
}
