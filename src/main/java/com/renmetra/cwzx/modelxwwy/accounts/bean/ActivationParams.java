/*
 * Mutable pair in which only the phone is set at construction; code stays null until it is
 * assigned.
 */
package com.renmetra.cwzx.modelxwwy.accounts.bean;

/**
 * The mobile an activation code goes to, and the code typed.
 */
public class ActivationParams {
    public String phone;
    public String code;

    public ActivationParams(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
