/*
 * Carries the data for one customer row in the potential-customer list. CustomerItem shows
 * cusname, cusmobile and followdate as text and uses flwstatus to choose the status icon. Each
 * accessor is a plain get or set with no checks. The last five fields are declared after the
 * methods, which Java allows without any change in behavior.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.model;

import java.io.Serializable;

public class CustomerItemModel implements Serializable{
    private String frebackstr;
    private String fmodfername;
    private String flusername;
    private String cusemail;
    private String followStatusName;
    private String rfdate;
    private String username;
    private String coperatoridcoperatorid;
    private String corpname;
    /**
     * The same cusmobile value is both shown in the row and sent as the payload of the tap event,
     * so a null here reaches both places as null.
     */
    private String cusmobile;
    private String cusname;
    private String cusrequire;
    private String cdate;
    /**
     * dr is kept as a String here, unlike the int dr in CustomerInfoModel.
     */
    private String dr;
    /**
     * flwstatus reads 0 when never set, so a row built from a fresh model shows the icon
     * CustomerItem assigns to 0.
     */
    private int flwstatus;
    private int followcount;
    /**
     * Unlike CustomerInfoModel, which starts followdate as an empty string, this field starts as
     * null, and CustomerItem passes it straight to setText.
     */
    private String followdate;
    private String fluser;

    public String getFrebackstr() {
        return frebackstr;
    }

    public void setFrebackstr(String frebackstr) {
        this.frebackstr = frebackstr;
    }

    public String getFmodfername() {
        return fmodfername;
    }

    public void setFmodfername(String fmodfername) {
        this.fmodfername = fmodfername;
    }

    public String getFlusername() {
        return flusername;
    }

    public void setFlusername(String flusername) {
        this.flusername = flusername;
    }

    public String getCusemail() {
        return cusemail;
    }

    public void setCusemail(String cusemail) {
        this.cusemail = cusemail;
    }

    public String getFollowStatusName() {
        return followStatusName;
    }

    public void setFollowStatusName(String followStatusName) {
        this.followStatusName = followStatusName;
    }

    public String getRfdate() {
        return rfdate;
    }

    public void setRfdate(String rfdate) {
        this.rfdate = rfdate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCoperatoridcoperatorid() {
        return coperatoridcoperatorid;
    }

    public void setCoperatoridcoperatorid(String coperatoridcoperatorid) {
        this.coperatoridcoperatorid = coperatoridcoperatorid;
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

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getDr() {
        return dr;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public int getFlwstatus() {
        return flwstatus;
    }

    public void setFlwstatus(int flwstatus) {
        this.flwstatus = flwstatus;
    }

    /**
     * Returns the count as stored; CustomerItem does not display it.
     */
    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public String getFollowdate() {
        return followdate;
    }

    public void setFollowdate(String followdate) {
        this.followdate = followdate;
    }

    public String getFluser() {
        return fluser;
    }

    public void setFluser(String fluser) {
        this.fluser = fluser;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }

    public String getPk_corpk() {
        return pk_corpk;
    }

    public void setPk_corpk(String pk_corpk) {
        this.pk_corpk = pk_corpk;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * These fields back the accessors above; they behave the same as if they were declared at the
     * top.
     */
    private String pk_corp;
    /**
     * pk_corpk and pk_corp are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private String pk_corpk;
    private String pkcustno;
    private String primaryKey;
    private String timestamp;


}
