/*
 * One fee type as parsed from the fee type list. FTypeItem shows its name.
 */
package com.renmetra.cwzx.modelxwwy.charge.model;

import java.io.Serializable;

/**
 * A fee type for a charge that is not against a contract.
 */
public class CostCategoryModel implements Serializable {
    public String feetypeid;
    public String name;
}
