/*
 * Holds one visit's details as plain fields with getters and setters. It has lists for the visit
 * types, sign-in entries and history records, strings for times, places and names, and ints for
 * status, company type, follow-up count and mode. Nothing is computed or checked: every setter
 * stores exactly what it is given and every getter returns it. Because the class is Serializable
 * it can go through Java serialization, which also requires the element types of its three lists
 * to be serializable.
 */
package com.renmetra.cwzx.modelxwwy.visit.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitDetailModel implements Serializable {
    /**
     * The three list getters return the stored ArrayList itself, not a copy, so changes made
     * through a returned list change this model. Each list is null until it is set.
     */
    private ArrayList<VisitItemModel> custype;//	拜访类型
    private ArrayList<VisitSignModel> signinfo;//	签到信息记录
    private ArrayList<VisitRecordModel> historyinfo;//	拜访记录列表
    /**
     * The time fields here and below are kept as strings exactly as received. Nothing in this
     * class parses or compares them.
     */
    private String vismodenm;//	拜访模式
    private String ptime;//	拜访开始时间
    private String vtime;//	拜访结束时间
    private String id;//	拜访id
    /**
     * The int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int vistatus;//	拜访状态
    private int cptype;//	拜访企业类型
    private String address;//	拜访位置
    private String dptime;//	计划拜访时间
    private String signid;//	签到id
    private int followcount;//	跟进次数
    private String dvtime;//	拜访截至时间
    private String uname;//	被拜访的人员
    private String corpkid;//	被拜访公司
    /**
     * vistatusname is stored separately from the numeric vistatus, and setting one never updates
     * the other.
     */
    private String vistatusname;//	签到状态名称
    /**
     * vmatter and vcustypename have no note, unlike most fields. They are plain strings, stored
     * and returned unchanged.
     */
    private String vmatter;
    private String vcustypename;
    private String l2;//签到位置
    private String p1;//拜访图片
    private String vfback;//跟进情况
    /**
     * ivistmode and vismodenm both describe the visit mode, one as a number and one as a name. The
     * class does not keep them in step, so whoever fills the model must set both.
     */
    private int ivistmode;//拜访模式
    private String postadd;//城市区县

    public int getIvistmode() {
        return ivistmode;
    }

    public void setIvistmode(int ivistmode) {
        this.ivistmode = ivistmode;
    }
    public String getPostadd() {
        return postadd;
    }

    public void setPostadd(String postadd) {
        this.postadd = postadd;
    }

    public ArrayList<VisitItemModel> getCustype() {
        return custype;
    }

    public void setCustype(ArrayList<VisitItemModel> custype) {
        this.custype = custype;
    }

    public ArrayList<VisitSignModel> getSigninfo() {
        return signinfo;
    }

    public void setSigninfo(ArrayList<VisitSignModel> signinfo) {
        this.signinfo = signinfo;
    }

    public String getVismodenm() {
        return vismodenm;
    }

    public void setVismodenm(String vismodenm) {
        this.vismodenm = vismodenm;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDptime() {
        return dptime;
    }

    public void setDptime(String dptime) {
        this.dptime = dptime;
    }

    public String getDvtime() {
        return dvtime;
    }

    public void setDvtime(String dvtime) {
        this.dvtime = dvtime;
    }

    public int getCptype() {
        return cptype;
    }

    public void setCptype(int cptype) {
        this.cptype = cptype;
    }

    public int getVistatus() {
        return vistatus;
    }

    public void setVistatus(int vistatus) {
        this.vistatus = vistatus;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getVfback() {
        return vfback;
    }

    public void setVfback(String vfback) {
        this.vfback = vfback;
    }

    public String getVmatter() {
        return vmatter;
    }

    public void setVmatter(String vmatter) {
        this.vmatter = vmatter;
    }

    public String getVcustypename() {
        return vcustypename;
    }

    public void setVcustypename(String vcustypename) {
        this.vcustypename = vcustypename;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getVistatusname() {
        return vistatusname;
    }

    public void setVistatusname(String vistatusname) {
        this.vistatusname = vistatusname;
    }

    public ArrayList<VisitRecordModel> getHistoryinfo() {
        return historyinfo;
    }

    public void setHistoryinfo(ArrayList<VisitRecordModel> historyinfo) {
        this.historyinfo = historyinfo;
    }

}
