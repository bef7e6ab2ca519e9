/*
 * Gson target for the banner answer of a home page. HomeDataRequest parses the message into it and
 * hands imgurl and rows to the fragment. Gson maps fields by name, so every field name must match
 * its JSON key.
 */
package com.renmetra.cwzx.activity.business.fragment.dao;

import java.util.List;

/**
 * The banners of one place on a home page: the image base URL and the rows.
 */
public class HomeDataDao {
    private int total;
    /**
     * The base URL that image paths are appended to; HomeDataRequest uses AppConfig.IMAGE_BASE_URL
     * when this is absent.
     */
    private String imgurl;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One banner: the image path below the base URL, and what a tap opens (a web address, or the
     * id of a loan product).
     */
    public static class RowsBean {
        /**
         * Filled by Gson from keys of the same names; a key missing from the answer leaves its
         * field null.
         */
        private String id;
        private String vtitle;
        private String phoneimageurl;
        private String telvurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVtitle() {
            return vtitle;
        }

        public void setVtitle(String vtitle) {
            this.vtitle = vtitle;
        }

        public String getPhoneimageurl() {
            return phoneimageurl;
        }

        public void setPhoneimageurl(String phoneimageurl) {
            this.phoneimageurl = phoneimageurl;
        }

        public String getTelvurl() {
            return telvurl;
        }

        public void setTelvurl(String telvurl) {
            this.telvurl = telvurl;
        }
    }
}
