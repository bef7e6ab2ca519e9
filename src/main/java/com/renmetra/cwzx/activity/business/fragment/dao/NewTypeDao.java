/*
 * Gson target for the news-type answer. NewTypeRequest passes rows to the home fragment only when
 * at least one type is present. Field names must match the JSON keys for Gson to fill them.
 */
package com.renmetra.cwzx.activity.business.fragment.dao;

import java.util.List;

/**
 * The news types shown as tabs on a home page.
 */
public class NewTypeDao {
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

    public static class RowsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
