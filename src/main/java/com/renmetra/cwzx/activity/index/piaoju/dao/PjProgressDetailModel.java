package com.renmetra.cwzx.activity.index.piaoju.dao;

import java.util.List;

/**
 * One uploaded bill group in detail: its pictures, its approval state and its approval records.
 */
public class PjProgressDetailModel {
    private String groupkey;
    private String paymethod;
    private String mny;
    private String memo;
    private String uploadtime;
    /** "0" while the group is still being handled. */
    private String bhand;
    private String approvemsg;
    /** 1 when the pictures came from the scanner and can be checked. */
    private int isource;
    private List<ChildrenBean> children;
    private List<ImgrecordBean> imgrecord;

    public String getGroupKey() {
        return groupkey;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getMny() {
        return mny;
    }

    public String getMemo() {
        return memo;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public String getBhand() {
        return bhand == null ? "" : bhand;
    }

    public String getApprovemsg() {
        return approvemsg == null ? "" : approvemsg;
    }

    public int getIsource() {
        return isource;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public List<ImgrecordBean> getImgrecord() {
        return imgrecord;
    }

    /** One picture of the group. */
    public static class ChildrenBean {
        private String imagePath;
        private String imageState;
        private String imageKey;

        public String getImagePath() {
            return imagePath;
        }

        public String getImageState() {
            return imageState;
        }

        public String getImageKey() {
            return imageKey;
        }
    }

    /** One step of the approval. */
    public static class ImgrecordBean {
        private String vcurapprovetor;
        private String doperatedate;
        private String vapproveope;
        private String vapprovemsg;

        public String getVcurapprovetor() {
            return vcurapprovetor;
        }

        public String getDoperatedate() {
            return doperatedate == null ? "" : doperatedate;
        }

        public String getVapproveope() {
            return vapproveope;
        }

        public String getVapprovemsg() {
            return vapprovemsg;
        }
    }
}
