/*
 * Holds one customer record, with its follow-up history in flws as a list of FlwsBean entries.
 * Every field is read and written through plain getters and setters, with no checks, conversions
 * or derived values. Both classes implement Serializable, so a record and its history entries can
 * be serialized together, provided the list object itself is serializable.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.model;

import java.io.Serializable;
import java.util.List;

public class CustomerInfoModel implements Serializable {

    private String coperatorid;
    private String corpname;
    private String cusmobile;
    private String cusname;
    private String cusrequire;
    private String cusemail;
    private String cdate;
    /**
     * As an int, dr is 0 until set. CustomerItemModel keeps dr as a String, so copying between the
     * two classes needs a conversion.
     */
    private int dr;
    private String fmodfer;
    /**
     * flwstatus is 0 when never set. CustomerItem reads the same-named field of CustomerItemModel,
     * where 0, 1 and 2 each select a different status icon.
     */
    private int flwstatus;
    private String fmodfername;
    /**
     * followcount is stored as given, and nothing here keeps it in step with the size of flws.
     */
    private int followcount;
    private String fluser;
    private String flusername;
    /**
     * page and rows are ints that read 0 when never set, so a caller cannot tell an unset value
     * from an explicit 0.
     */
    private int page;
    private String parent_id;
    private String pk_corp;
    private String pkcustno;
    private String primaryKey;
    private int rows;
    /**
     * status is also an int defaulting to 0, separate from flwstatus; this class never links the
     * two.
     */
    private int status;
    private String timestamp;
    private String username;
    /**
     * flws is null until setFlws is called, so callers must check for null before iterating it.
     */
    private List<FlwsBean> flws;
    /**
     * followdate starts as an empty string rather than null, so getFollowdate returns non-null
     * until setFollowdate is given null.
     */
    private String followdate ="";

    public String getCoperatorid() {
        return coperatorid;
    }

    public void setCoperatorid(String coperatorid) {
        this.coperatorid = coperatorid;
    }

    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public String getCusmobile() {
        return cusmobile;
    }

    public void setCusmobile(String cusmobile) {
        this.cusmobile = cusmobile;
    }

    public String getCusname() {
        return cusname;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    public String getCusrequire() {
        return cusrequire;
    }

    public void setCusrequire(String cusrequire) {
        this.cusrequire = cusrequire;
    }

    public String getCusemail() {
        return cusemail;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    /**
     * Returns the int form of dr; see the field for how it differs from CustomerItemModel.
     */
    public int getDr() {
        return dr;
    }

    public String getFollowdate() {
        return followdate;
    }

    public void setFollowdate(String followdate) {
        this.followdate = followdate;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public String getFmodfer() {
        return fmodfer;
    }

    public void setFmodfer(String fmodfer) {
        this.fmodfer = fmodfer;
    }

    public int getFlwstatus() {
        return flwstatus;
    }

    public void setFlwstatus(int flwstatus) {
        this.flwstatus = flwstatus;
    }

    public String getFmodfername() {
        return fmodfername;
    }

    public void setFmodfername(String fmodfername) {
        this.fmodfername = fmodfername;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public String getFluser() {
        return fluser;
    }

    public void setFluser(String fluser) {
        this.fluser = fluser;
    }

    public String getFlusername() {
        return flusername;
    }

    public void setFlusername(String flusername) {
        this.flusername = flusername;
    }

    /**
     * Returns the stored page number unchanged; no bounds are checked, so negative values pass
     * through.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }

    public String getPkcustno() {
        return pkcustno;
    }

    public void setPkcustno(String pkcustno) {
        this.pkcustno = pkcustno;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this record.
     */
    public List<FlwsBean> getFlws() {
        return flws;
    }

    /**
     * Stores the caller's list without copying. A null argument makes later getFlws calls return
     * null.
     */
    public void setFlws(List<FlwsBean> flws) {
        this.flws = flws;
    }

    /**
     * Holds one follow-up history entry. It implements Serializable itself because its instances
     * sit inside flws when the outer record is serialized.
     */
    public static class FlwsBean implements Serializable {
        /**
         * As in the outer class, the int fields dr, page, rows and status read 0 when never set.
         */
        private int dr;
        private String followfeed;
        private String followuser;
        private int page;
        private String parent_id;
        private String pkcorp;
        private String pkcustomno;
        private String pkflowhistory;
        /**
         * planfollowdate and rfdate are plain strings, so no date parsing or format check happens
         * in this class.
         */
        private String planfollowdate;
        private String primaryKey;
        private String rfdate;
        private int rows;
        private int status;
        /**
         * ts is held as text; nothing here orders or compares entries by it.
         */
        private String ts;
        private String username;

        public int getDr() {
            return dr;
        }

        public void setDr(int dr) {
            this.dr = dr;
        }

        public String getFollowfeed() {
            return followfeed;
        }

        public void setFollowfeed(String followfeed) {
            this.followfeed = followfeed;
        }

        public String getFollowuser() {
            return followuser;
        }

        public void setFollowuser(String followuser) {
            this.followuser = followuser;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getPkcorp() {
            return pkcorp;
        }

        public void setPkcorp(String pkcorp) {
            this.pkcorp = pkcorp;
        }

        public String getPkcustomno() {
            return pkcustomno;
        }

        public void setPkcustomno(String pkcustomno) {
            this.pkcustomno = pkcustomno;
        }

        public String getPkflowhistory() {
            return pkflowhistory;
        }

        public void setPkflowhistory(String pkflowhistory) {
            this.pkflowhistory = pkflowhistory;
        }

        /**
         * Returns the text exactly as stored, which may be null when the entry never had it set.
         */
        public String getPlanfollowdate() {
            return planfollowdate;
        }

        public void setPlanfollowdate(String planfollowdate) {
            this.planfollowdate = planfollowdate;
        }

        public String getPrimaryKey() {
            return primaryKey;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        public String getRfdate() {
            return rfdate;
        }

        public void setRfdate(String rfdate) {
            this.rfdate = rfdate;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns ts unchanged; it is independent of the outer record's timestamp field.
         */
        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
