/*
 * Holds one row of the progress list. Every value, the picture count included, is kept as a
 * string, and each getter returns null for a value that was never set.
 */
package com.renmetra.cwzx.activity.index.piaoju.dao;

/**
 * One uploaded bill group in the progress list.
 */
public class PjProgressListModel {
    private String imagegroupid;
    private String approvemsg;
    private String imgcounts;
    private String paymethod;
    private String reviewpath;
    private String uploadtime;

    public String getImagegroupid() {
        return imagegroupid;
    }

    public String getApprovemsg() {
        return approvemsg;
    }

    public String getImgcounts() {
        return imgcounts;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getReviewpath() {
        return reviewpath;
    }

    public String getUploadtime() {
        return uploadtime;
    }
}
