/*
 * Serializable bean for one account the user can pick. Its plain getters and setters store id,
 * login name, mobile and type without checks. Serializable lets a list of these travel in Intent
 * or Bundle extras between screens.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

import java.io.Serializable;

/**
 * One account of a platform that the user may pick, or (type "2") the header row of a platform.
 */
public class ChooseAccountDao implements Serializable {

    private long id;
    private String loginName;
    private String mobile;
    /**
     * Held as text, so the header-row marker is the string "2" and not a number.
     */
    private String type;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
