/*
 * Holds an ECC public key with a raw private key byte array and moves them through an Android
 * Parcel. The parcel layout is the public key's own fields, then an int length, then the private
 * key bytes; a length of -1 marks a null private key and no bytes follow. readFromParcel must read
 * back exactly what writeToParcel wrote, in the same order, so the two must be changed together.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.melvinix.securecore.utils.HexUtils;

/**
 * ECC密钥对BLOB。
 * 包括公私钥。
 */
public final class ECCKeyPairBlob implements Parcelable {

    private static final String SEPARATOR = ", ";

    private ECCPublicKey publicKey = null;
    /**
     * Held by reference: the setter stores the caller's array and the getter returns it, so
     * changes on either side are shared.
     */
    private byte[] privateKey = null;

    /**
     * Starts with an empty public key and no private key, so isValid is false until a 32-byte
     * private key is set.
     */
    public ECCKeyPairBlob() {
        this.publicKey = new ECCPublicKey();

        this.privateKey = null;
    }

    public ECCKeyPairBlob(final Parcel in) {
        readFromParcel(in);
    }

    /**
     * Null-tolerant form of isValid: a null blob counts as invalid.
     */
    public static boolean isValid(final ECCKeyPairBlob blob) {
        return null != blob && blob.isValid();
    }

    // 公钥有效，且私钥非空、长度等于SM2_PRI_KEY_LENGTH时返回true
    public final boolean isValid() {
        return ECCPublicKey.isValid(this.publicKey) &&
                (null != privateKey && Algorithm.SM2_PRI_KEY_LENGTH == privateKey.length);
    }

    public final ECCPublicKey getPublicKey() {
        return publicKey;
    }

    public final void setPublicKey(ECCPublicKey ecc256PublicKey) {
        this.publicKey = ecc256PublicKey;
    }

    public final byte[] getPrivateKey() {
        return privateKey;
    }

    public final void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("");

        sb.append("PubKey:");
        if (null == publicKey) {
            sb.append("(null) ");
        } else {
            sb.append(this.publicKey.toString());
        }
        sb.append(SEPARATOR);

        sb.append("PriKey:");
        if (null == this.privateKey) {
            sb.append("(null) ");
        } else {
            // Prints the private key bytes in hex followed by their count, for example "(32)".
            sb.append(HexUtils.toHexString(this.privateKey) + "(" + this.privateKey.length + ") ");
        }
        sb.append(SEPARATOR);

        return sb.toString();
    }

    /**
     * 从Parcel读取数据。
     *
     * @param in Parcel data.
     */
    public final void readFromParcel(Parcel in) {
        // A fresh public key is always created here, so writeToParcel can later rely on it being
        // non-null.
        publicKey = new ECCPublicKey();
        publicKey.readFromParcel(in);

        int len = in.readInt();
        // -1 is the null marker written by writeToParcel; any other value is taken as the array
        // length.
        if (-1 == len) {
            privateKey = null;
        } else {
            // writeByteArray stores its own length as well, and readByteArray throws if that
            // length differs from the array passed in, so the array must be allocated at exactly
            // len.
            privateKey = new byte[len];

            in.readByteArray(privateKey);
        }
    }

    /**
     * Parcelable implementation.
     *
     * @param dest
     * @param flags
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // Needs a non-null publicKey; a null set through setPublicKey makes this throw
        // NullPointerException.
        publicKey.writeToParcel(dest, flags);

        dest.writeInt((null == privateKey) ? -1 : privateKey.length);
        if (null != privateKey) {
            dest.writeByteArray(privateKey);
        }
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
     */
    public static final Parcelable.Creator<ECCKeyPairBlob> CREATOR = new Parcelable.Creator<ECCKeyPairBlob>() {

        @Override
        public ECCKeyPairBlob createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public ECCKeyPairBlob[] newArray(int size) {
            return newBlobArray(size);
        }

        // Builds the blob by reading the parcel in the same order writeToParcel wrote it.
        public ECCKeyPairBlob fromParcel(Parcel in) {
            return new ECCKeyPairBlob(in);
        }

        public ECCKeyPairBlob[] newBlobArray(int size) {
            return new ECCKeyPairBlob[size];
        }
    };
}
