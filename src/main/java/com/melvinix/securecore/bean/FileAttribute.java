/*
 * Carries a file's name, size, and read and write right masks, and moves them through an Android
 * Parcel. The fields go into the parcel in a fixed order (name, size, read right, write right),
 * and readFromParcel reads them back in that same order.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain value holder: none of the setters check or convert the values they are given.
 */
public class FileAttribute implements Parcelable {
    private String fileName = "";
    private int fileSize = 0;

    private int readRight = 0;
    private int writeRight = 0;

    /**
     * Starts with an empty name and zero size and rights.
     */
    public FileAttribute() {
        fileName = "";
    }

    public FileAttribute(final Parcel in) {
        readFromParcel(in);
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFileSize(int size) {
        this.fileSize = size;
    }

    /**
     * The mask is stored as given; this class does not read its bits.
     */
    public final void setReadRight(int rightMask) {
        this.readRight = rightMask;
    }

    public final void setWriteRight(int rightMask) {
        this.writeRight = rightMask;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getFileSize() {
        return this.fileSize;
    }

    public final int getReadRight() {
        return this.readRight;
    }

    public final int getWriteRight() {
        return this.writeRight;
    }

    /**
     * For example: "FileName:a.txt, FileSize:10, ReadRight:1, WriteRight:0. ".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("");

        sb.append("FileName:" + this.fileName + ", ");

        sb.append("FileSize:" + this.fileSize + ", ");

        sb.append("ReadRight:" + this.readRight + ", ");

        sb.append("WriteRight:" + this.writeRight + ". ");

        return sb.toString();
    }

    /**
     * Parcelable implementation.
     *
     * @return
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Parcelable implementation.
     *
     * @param dest
     * @param flags
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so a null name set
        // through setFileName survives the round trip even though the constructor starts with "".
        dest.writeString(fileName);
        dest.writeInt(fileSize);
        dest.writeInt(readRight);
        dest.writeInt(writeRight);
    }

    /**
     * 从Parcel读取数据。
     *
     * @param in Parcel data.
     */
    public final void readFromParcel(Parcel in) {
        // Must match the write order exactly; reading the ints in a different order would swap the
        // size and rights without any error.
        fileName = in.readString();
        fileSize = in.readInt();
        readRight = in.readInt();
        writeRight = in.readInt();
    }

    /**
     * Parcelable implementation.
     */
    public static final Parcelable.Creator<FileAttribute> CREATOR = new Parcelable.Creator<FileAttribute>() {

        @Override
        public FileAttribute createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public FileAttribute[] newArray(int size) {
            return newAttributeArray(size);
        }

        public FileAttribute fromParcel(Parcel in) {
            return new FileAttribute(in);
        }

        public FileAttribute[] newAttributeArray(int size) {
            return new FileAttribute[size];
        }
    };
}
