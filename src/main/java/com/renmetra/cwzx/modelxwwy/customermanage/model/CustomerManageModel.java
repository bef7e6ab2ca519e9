/*
 * A customer's registration data as Gson parses it for the detail screen. Every value, money and
 * dates included, stays a string exactly as the server sends it. Nothing here parses or formats
 * them, and missing keys stay null.
 */
package com.renmetra.cwzx.modelxwwy.customermanage.model;

/**
 * A customer's registration details.
 */
public class CustomerManageModel {

    private String code;
    private String name;
    private String bossPhone;
    private String creditCode;
    private String legalPerson;
    /**
     * Kept as text, so any arithmetic needs the caller to parse it first.
     */
    private String registerMoney;
    private String createdDate;
    private String residence;
    private String experienceRange;
    private String registrationAuthority;
    private String authorDate;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBossPhone() {
        return bossPhone;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getRegisterMoney() {
        return registerMoney;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getResidence() {
        return residence;
    }

    public String getExperienceRange() {
        return experienceRange;
    }

    public String getRegistrationAuthority() {
        return registrationAuthority;
    }

    public String getAuthorDate() {
        return authorDate;
    }
}
