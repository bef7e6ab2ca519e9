/*
 * Extends ModelDao with a needPowerBool flag and an optional siteId/siteTitle grouping. The chosen
 * constructor decides which of these are set, and the rest keep Java defaults (false, 0, null).
 */
package com.renmetra.cwzx.dao.data;

import com.renmetra.cwzx.dao.ModelDao;

import java.io.Serializable;

/**
 * 需要查看对应公司权限的数据
 */
public class NeedPowerModel extends ModelDao implements Serializable {
    /**
     * Every constructor sets this; the three-argument one sets it to false.
     */
    public boolean needPowerBool;

    /**
     * No constructor sets packagename or url, so both read 0 until their setters are called.
     */
    private int packagename;
    private int url;

    /**
     * Only the six-argument constructor sets these. Otherwise siteId is 0, which looks the same as
     * an explicit group 0, and siteTitle is null rather than "".
     */
    public int siteId;
    public String siteTitle;

    public NeedPowerModel(int titleStrId, int titleId, Class<?> longActivityClass,
                          boolean needPowerBool) {
        super(titleStrId, titleId, longActivityClass);
        this.needPowerBool = needPowerBool;
    }

    public NeedPowerModel(int titleStrId, int titleId, Class<?> longActivityClass,
                          boolean needPowerBool, int siteId,String siteTitle) {
        super(titleStrId, titleId, longActivityClass);
        this.needPowerBool = needPowerBool;
        this.siteId = siteId;
        this.siteTitle = siteTitle;
    }

    public NeedPowerModel(int titleStrId, int titleId, Class<?> longActivityClass) {
        super(titleStrId, titleId, longActivityClass);
        this.needPowerBool = false;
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

    public boolean isNeedPowerBool() {
        return needPowerBool;
    }

    public void setNeedPowerBool(boolean needPowerBool) {
        this.needPowerBool = needPowerBool;
    }

    public int getPackagename() {
        return packagename;
    }

    public void setPackagename(int packagename) {
        this.packagename = packagename;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
