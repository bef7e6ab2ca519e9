/*
 * Holds one member as Gson reads it from the member and join-request lists, and carries it between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must write and read the fields
 * in the same order with matching types, because a Parcel carries no field names. A new field has
 * to be added at the same position in both.
 */
package com.renmetra.cwzx.activity.mine.manager.list.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One member of the current company, as the member list sends it: id, name, mobile, picture,
 * state, whether the member is an admin, and the member's permission entries.
 */
public class MemberDao implements Parcelable {
    private long userId;
    private String userName;
    private String mobile;
    private String userPic;
    private int state;
    private boolean admin;
    private List<PermsBean> perms;

    /**
     * Gson uses this no-argument constructor, so fields absent from the JSON stay at their
     * defaults: 0, false or null.
     */
    public MemberDao() {
    }

    protected MemberDao(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        mobile = in.readString();
        userPic = in.readString();
        state = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        admin = in.readByte() != 0;
        // A null list was written as an empty one, so after a round trip perms is an empty list,
        // not null.
        perms = in.createTypedArrayList(PermsBean.CREATOR);
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up by name to rebuild single
     * instances and arrays.
     */
    public static final Creator<MemberDao> CREATOR = new Creator<MemberDao>() {
        @Override
        public MemberDao createFromParcel(Parcel in) {
            return new MemberDao(in);
        }

        @Override
        public MemberDao[] newArray(int size) {
            return new MemberDao[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getState() {
        return state;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<PermsBean> getPerms() {
        return perms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(userPic);
        dest.writeInt(state);
        dest.writeByte((byte) (admin ? 1 : 0));
        // Writing an empty list for null means perms is never null after unparceling, though an
        // instance fresh from Gson can still hold null.
        dest.writeTypedList(perms == null ? new ArrayList<PermsBean>() : perms);
    }
}
