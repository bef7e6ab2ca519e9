/*
 * Holds one member permission, an id, an optional name and a granted flag, and implements
 * Parcelable so CREATOR can rebuild it from a Parcel.
 */
package com.renmetra.cwzx.activity.mine.manager.list.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class PermsBean implements Parcelable {
    private int permId;
    private String permName;
    private boolean permit;

    public PermsBean() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them, id then name then the flag as
     * one byte, where any non-zero byte means true.
     */
    protected PermsBean(Parcel in) {
        permId = in.readInt();
        permName = in.readString();
        permit = in.readByte() != 0;
    }

    public static final Creator<PermsBean> CREATOR = new Creator<PermsBean>() {
        @Override
        public PermsBean createFromParcel(Parcel in) {
            return new PermsBean(in);
        }

        @Override
        public PermsBean[] newArray(int size) {
            return new PermsBean[size];
        }
    };

    public int getPermId() {
        return permId;
    }

    public void setPermId(int permId) {
        this.permId = permId;
    }

    public String getPermName() {
        return permName;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }

    public boolean isPermit() {
        return permit;
    }

    public void setPermit(boolean permit) {
        this.permit = permit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permId);
        dest.writeString(permName);
        dest.writeByte((byte) (permit ? 1 : 0));
    }
}
