/*
 * Carries one user's identity data (ids, name, ID card number, phone) and three yes/no flags
 * through plain getters and setters, with no checks on any value.
 */
package com.renmetra.cwzx.activity.personal.qcr.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in an Intent extra or Bundle; renaming or
 * retyping fields changes its serialized form.
 */
public class QCRUserInfoBean implements Serializable{

    private String dzfUserId;
    private String pkEntrepreneur;
    private String name;
    private String idCard;
    private String phone;//手机号
    /**
     * The three booleans start false until a setter changes them, so an unfilled bean reads as
     * having no flags set.
     */
    private boolean qkkUser;
    private boolean videoAuth;
    private boolean signAuth;


    public String getDzfUserId() {
        return dzfUserId;
    }

    public void setDzfUserId(String dzfUserId) {
        this.dzfUserId = dzfUserId;
    }

    public String getPkEntrepreneur() {
        return pkEntrepreneur;
    }

    public void setPkEntrepreneur(String pkEntrepreneur) {
        this.pkEntrepreneur = pkEntrepreneur;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isQkkUser() {
        return qkkUser;
    }

    public void setQkkUser(boolean qkkUser) {
        this.qkkUser = qkkUser;
    }

    public boolean isVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(boolean videoAuth) {
        this.videoAuth = videoAuth;
    }

    public boolean isSignAuth() {
        return signAuth;
    }

    public void setSignAuth(boolean signAuth) {
        this.signAuth = signAuth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
