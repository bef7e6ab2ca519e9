/*
 * Immutable carrier of one search string, set once in the constructor and only read afterwards.
 */
package com.renmetra.cwzx.activity.index.customer.dao;

/**
 * A search keyword posted by CustomerSearchActivity to the list fragments in a search mode.
 */
public class EventSearchModel {

    private String searchContent;

    public EventSearchModel(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
