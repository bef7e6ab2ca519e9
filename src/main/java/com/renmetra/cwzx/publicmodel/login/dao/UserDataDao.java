/*
 * Serializable holder of a platform user's id, login name, display name and mobile. The setters
 * store values without checks, and Serializable lets the object travel in Intent or Bundle extras
 * between screens.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

import java.io.Serializable;

/**
 * The user of a platform login.
 */
public class UserDataDao implements Serializable {

    /**
     * A primitive long, so it reads 0 until set, never null.
     */
    private long id;
    private String loginName;
    private String userName;
    private String mobile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
