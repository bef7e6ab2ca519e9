/*
 * An immutable search, built once per query and read through two getters.
 */
package com.renmetra.cwzx.modelxwwy.financial.model;

/**
 * A bill search: the state key (filterType, "" for all) and the text (filterName).
 */
public class FinancialSearchParams {

    /**
     * Both are final, so a new search needs a new object.
     */
    private final String filterType;
    private final String filterName;

    public FinancialSearchParams(String filterType, String filterName) {
        this.filterType = filterType;
        this.filterName = filterName;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getFilterName() {
        return filterName;
    }
}
