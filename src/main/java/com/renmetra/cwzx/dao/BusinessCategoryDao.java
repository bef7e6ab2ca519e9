/*
 * Holds one category label and a checked flag, read and written through plain accessors with no
 * checks.
 */
package com.renmetra.cwzx.dao;

public class BusinessCategoryDao {

    private String categoryStr;

    /**
     * Starts false.
     */
    private boolean isChecked;

    public String getCategoryStr() {
        return categoryStr;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
