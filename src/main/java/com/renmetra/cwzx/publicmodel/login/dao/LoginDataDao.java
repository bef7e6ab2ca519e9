/*
 * Holds the result of one login: the user, an auth code, the current client role and enterprise, a
 * boolean flag, and lists of enterprise entries and platform users. Every field has a plain getter
 * and a void setter, so none of these setters can be chained. The list setters store the list they
 * are given, and the getters return that same list, so a caller that changes a returned list
 * changes this object's state.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;

import java.util.List;

public class LoginDataDao {

    private UserDataDao user;
    private String authCode;
    private String currClientRole;
    private EnterpriseItemDao currEnt;
    /**
     * A primitive boolean, so it reads false until setDoReal is called; isDoReal follows the bean
     * naming rule for boolean properties.
     */
    private boolean doReal;
    /**
     * Null until setEntList is called, because no empty list is created here.
     */
    private List<EntListDao> entList;
    private List<PlatformUsersDao> platformUsers;

    public UserDataDao getUser() {
        return user;
    }

    public void setUser(UserDataDao user) {
        this.user = user;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCurrClientRole() {
        return currClientRole;
    }

    public void setCurrClientRole(String currClientRole) {
        this.currClientRole = currClientRole;
    }

    public EnterpriseItemDao getCurrEnt() {
        return currEnt;
    }

    public void setCurrEnt(EnterpriseItemDao currEnt) {
        this.currEnt = currEnt;
    }

    public boolean isDoReal() {
        return doReal;
    }

    public void setDoReal(boolean doReal) {
        this.doReal = doReal;
    }

    public List<EntListDao> getEntList() {
        return entList;
    }

    public void setEntList(List<EntListDao> entList) {
        this.entList = entList;
    }

    public List<PlatformUsersDao> getPlatformUsers() {
        return platformUsers;
    }

    public void setPlatformUsers(List<PlatformUsersDao> platformUsers) {
        this.platformUsers = platformUsers;
    }
}
