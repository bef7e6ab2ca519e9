/*
 * Holds one contract as Gson reads it from the contract list response. The fields are public and
 * named after the server keys.
 */
package com.renmetra.cwzx.modelxwwy.charge.model;

import java.io.Serializable;

/**
 * A contract of the customer that a fee is charged against.
 */
public class ChargeContractModel implements Serializable {
    public String contractid;
    public String vccode;
    public String pkconb;
    public String contstp;
    public String feetypeid;
    public String istypename;
    public String vremth;
    public String receivableMoney;
}
