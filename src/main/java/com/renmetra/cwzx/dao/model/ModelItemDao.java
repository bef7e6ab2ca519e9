/*
 * icon and activity are names held as strings, not resource ids or Class objects, so a wrong name
 * fails only when it is looked up. needPower starts false and siteId starts 0, so an entry that is
 * never set falls into group 0 with no right required.
 */
package com.renmetra.cwzx.dao.model;

/**
 * One entry of a function grid: its label, its icon (a drawable or mipmap name), the screen it
 * opens (a class name) and whether it needs the right to see the company's data. siteId and
 * siteTitle group the entries on the all-apps screen.
 */
public class ModelItemDao {
    private String name;
    private String icon;
    private String activity;
    private boolean needPower;
    private int siteId;
    /**
     * Repeated on every entry instead of stored once per siteId, so all entries of one group
     * should carry the same title.
     */
    private String siteTitle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public boolean isNeedPower() {
        return needPower;
    }

    public void setNeedPower(boolean needPower) {
        this.needPower = needPower;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteTitle() {
        return siteTitle;
    }

    public void setSiteTitle(String siteTitle) {
        this.siteTitle = siteTitle;
    }
}
