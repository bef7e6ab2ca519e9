/*
 * Gson target for the news of one type. NewsListRequest parses the message into it and passes the
 * rows, or an empty list when they are absent, to the home fragment; NewsListAdapter then shows
 * each row.
 */
package com.renmetra.cwzx.activity.business.fragment.dao;

import java.util.List;

/**
 * The news of one type; durl is the page that opens in the news detail screen.
 */
public class NewsListDao {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One news item. Title, source and pubdate go straight into the row's text views, so a missing
     * key shows as empty text.
     */
    public static class RowsBean {
        private String id;
        private String title;
        private String source;
        private String pubdate;
        /**
         * When this is null or empty, NewsListAdapter hides the row's image view.
         */
        private String imgurl;
        private String durl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getDurl() {
            return durl;
        }

        public void setDurl(String durl) {
            this.durl = durl;
        }
    }
}
