/*
 * Holds one customer's month of tickets as Gson fills it from TicketDetailRequest, split into an
 * info block and a list of rows. Gson matches fields to JSON keys by name, so renaming a field
 * leaves it at its default without any error. The editable values have setters, so the screen can
 * write changes back into these same objects before they are turned into JSON; the other fields
 * are read-only.
 */
package com.renmetra.cwzx.modelxwwy.ticket.model;

import java.util.List;

/**
 * The tickets of one customer's month: the collection info and one row per kind of ticket. Both
 * are sent back as JSON when saved.
 */
public class TicketDetail {

    private TicketDetailInfo info;
    /**
     * Null when the JSON has no items key, because Gson leaves absent fields unset.
     */
    private List<TicketDetailItem> items;

    public TicketDetailInfo getInfo() {
        return info;
    }

    public List<TicketDetailItem> getItems() {
        return items;
    }

    public static class TicketDetailInfo {
        /** The ticket and the month the info belongs to, sent back unchanged when saved. */
        private String ticketNo;
        private String period;
        private String companyName;
        private String chname;
        private String address;
        private String contract;
        private String phone;
        /**
         * Kept as the text the server sent, so no rounding happens between reading it and sending
         * it back.
         */
        private String money;
        /**
         * A primitive int, so a missing key reads as 0 rather than null.
         */
        private int ticketCount;
        private int deliveryType;
        private int csFlag;
        private int qkFlag;

        public String getCompanyName() {
            return companyName;
        }

        public String getChname() {
            return chname;
        }

        public String getAddress() {
            return address;
        }

        public String getContract() {
            return contract;
        }

        public String getPhone() {
            return phone;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public int getCsFlag() {
            return csFlag;
        }

        public void setCsFlag(int csFlag) {
            this.csFlag = csFlag;
        }

        public int getQkFlag() {
            return qkFlag;
        }

        public void setQkFlag(int qkFlag) {
            this.qkFlag = qkFlag;
        }
    }

    public static class TicketDetailItem {
        /**
         * Only name lacks a setter; count, money and remark are the parts of a row that can be
         * edited and saved.
         */
        private String name;
        private int count;
        private String money;
        private String remark;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
