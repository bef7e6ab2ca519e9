/*
 * Holds one user's profile as eleven strings and moves it between Android components as a
 * Parcelable. writeToParcel and createFromParcel must list the fields in the same order, because a
 * Parcel stores values without names and a mismatch shifts every later field. Flags such as bdata
 * and baccount are kept as strings, so this class never turns them into booleans.
 */
package com.renmetra.cwzx.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDao implements Parcelable {

    private String bbillapply;// 是否申报

    private String userid;// 主键

    private String usercode;// 用户名

    private String username;// 昵称

    private String userstate;// 用户状态

    private String bdata;// 是否离线

    private String baccount;// 是否可以管理
    // true代表管理 false 代表不能管理
    private String photopath;
    private String header;//客户logo
    private String usergrade;//用户等级
    private String tel;//电话

    /**
     * createFromParcel builds through this constructor and then sets each field directly.
     */
    public UserDao() {

    }

    /**
     * Write order starts at userid and ends with bbillapply, unlike the declaration order;
     * createFromParcel reads in this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(usercode);
        dest.writeString(username);
        dest.writeString(userstate);
        dest.writeString(bdata);
        dest.writeString(baccount);
        dest.writeString(photopath);
        dest.writeString(header);
        dest.writeString(usergrade);
        dest.writeString(tel);
        // Pairs with the final readString in createFromParcel; a field added to one method must be
        // added at the same position in the other.
        dest.writeString(bbillapply);
    }

    /**
     * Returns the same shared CREATOR instance each time.
     */
    public static Parcelable.Creator<UserDao> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when reading a UserDao from a
     * Parcel, so it must keep that name.
     */
    public static final Creator<UserDao> CREATOR = new Creator<UserDao>() {
        @Override
        public UserDao createFromParcel(Parcel source) {
            UserDao dao = new UserDao();
            dao.userid = source.readString();
            dao.usercode = source.readString();
            dao.username = source.readString();
            dao.userstate = source.readString();
            dao.bdata = source.readString();
            dao.baccount = source.readString();
            dao.photopath = source.readString();
            dao.header = source.readString();
            dao.usergrade = source.readString();
            dao.tel = source.readString();
            // A null string written for any field reads back as null, so missing values survive
            // the round trip.
            dao.bbillapply = source.readString();
            return dao;
        }

        @Override
        public UserDao[] newArray(int size) {
            return new UserDao[size];
        }
    };

    public String getBbillapply() {
        return bbillapply;
    }

    public void setBbillapply(String bbillapply) {
        this.bbillapply = bbillapply;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserstate() {
        return userstate;
    }

    public void setUserstate(String userstate) {
        this.userstate = userstate;
    }

    public String getBdata() {
        return bdata;
    }

    public void setBdata(String bdata) {
        this.bdata = bdata;
    }

    public String getBaccount() {
        return baccount;
    }

    public void setBaccount(String baccount) {
        this.baccount = baccount;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
