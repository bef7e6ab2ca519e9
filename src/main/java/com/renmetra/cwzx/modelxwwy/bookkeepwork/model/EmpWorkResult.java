/*
 * Reply shape that Gson decodes for staff workload. The outer object carries a text and the rows,
 * and EmpWork serves both for an accountant's totals and for one customer's counts in the detail
 * list.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.model;

import java.util.List;

/**
 * The staff workload of one month: the month as text and one row per accountant (or, for one
 * accountant's detail, per customer).
 */
public class EmpWorkResult {

    private String message;
    private List<EmpWork> data;

    public String getMessage() {
        return message;
    }

    public List<EmpWork> getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an outer instance. The counts are ints that default to
     * 0 when the JSON omits them, while year and month stay text.
     */
    public static class EmpWork {
        private String kjid;
        private String name;
        private String iconPath;
        private String year;
        private String month;
        private int customerCount;
        private int voucherCount;
        private int entryCount;

        public String getKjid() {
            return kjid;
        }

        public String getName() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public int getCustomerCount() {
            return customerCount;
        }

        public int getVoucherCount() {
            return voucherCount;
        }

        public int getEntryCount() {
            return entryCount;
        }
    }
}
