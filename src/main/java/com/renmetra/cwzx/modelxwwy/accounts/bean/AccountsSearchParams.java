/*
 * Immutable holder of one search's filters, set once in the constructor and read through getters.
 * Nothing here checks the values, so null items and a month of 0 pass through as given.
 */
package com.renmetra.cwzx.modelxwwy.accounts.bean;

import com.renmetra.cwzx.modelxwwy.financial.item.TypeItem;

/**
 * A bookkeeping-progress search: text, what it matches (company or accountant), the taxpayer
 * kind and the month (0 for any).
 */
public class AccountsSearchParams {
    private final String keyword;
    /**
     * The list task sends each TypeItem's key: the key of the start item as searchtype and the key
     * of the end item as corptype.
     */
    private final TypeItem startItem;
    private final TypeItem endItem;
    private final int year;
    private final int month;

    public AccountsSearchParams(String keyword, TypeItem startItem, TypeItem endItem, int year, int month) {
        this.keyword = keyword;
        this.startItem = startItem;
        this.endItem = endItem;
        this.year = year;
        this.month = month;
    }

    public String getKeyword() {
        return keyword;
    }

    public TypeItem getStartItem() {
        return startItem;
    }

    public TypeItem getEndItem() {
        return endItem;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
