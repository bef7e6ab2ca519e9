/*
 * Names two padding modes and implements PKCS#5-style padding over 16-byte SM4 blocks. PKCS5Pad
 * always adds one to sixteen bytes, and PKCS5Unpad strips them by reading the final byte,
 * returning null for input it rejects.
 */
package com.melvinix.securecore.bean;

import android.support.annotation.ad;

import java.util.Arrays;

public enum PaddingType {

    NoPadding           (0),

    PKCS5Padding        (1);

    public final int value() {
        return mType;
    }

    /**
     * Gives the numeric code in decimal, so PKCS5Padding prints as "1".
     */
    public final String toString() {
        return "" + mType;
    }

    private int mType = 0;

    private PaddingType(final int type) {
        mType = type;
    }

    /**
     * 获取枚举类型。
     *
     * @param type
     * @return
     */
    public static PaddingType get(final int type) {
        // Any unknown code falls back to NoPadding, the same as 0.
        switch (type) {
            case 0:
                return NoPadding;

            case 1:
                return PKCS5Padding;
            default:
                return NoPadding;
        }
    }

    /**
     * 按16字节分组进行PKCS5填充：在末尾填补1至16个字节，每个填充字节的值为填充的字节数。
     *
     * @param src
     * @return byte[]
     */
    public static byte[] PKCS5Pad(@ad byte[] src) {
        if (null == src) {
            return null;
        }

        // 需要填充的字节数：16-(srcLen%16)
        // 商数
        int quotient = src.length / Algorithm.SM4_BLOCK_LENGTH;
        // 填充后的数据长度
        int nCrypto = (quotient + 1) * Algorithm.SM4_BLOCK_LENGTH;
        // For 20 input bytes, quotient is 1 and the result is 32 bytes; for 16 input bytes it is
        // also 32, so a whole block of padding is added; for empty input it is 16.
        byte[] crypto = new byte[nCrypto];
        if (src.length > 0) {
            System.arraycopy(src, 0, crypto, 0, src.length);
        }
        // Always 1 to 16, so it fits in a byte; with 20 input bytes it is 12, and bytes 20 to 31
        // all become 0x0C.
        byte padding = (byte) (nCrypto - src.length);
        Arrays.fill(crypto, src.length, nCrypto, padding);

        return crypto;
    }

    /**
     * 函数用于对解密后的明文数据进行补位填充的还原。
     *
     * @param crypto
     * @return
     */
    public static byte[] PKCS5Unpad(@ad byte[] crypto) {
        if (null == crypto) {
            return null;
        }

        if (0 == crypto.length) {
            return null;
        }

        // Padded data is always a whole number of 16-byte blocks, so any other length is rejected.
        if (0 != crypto.length % Algorithm.SM4_BLOCK_LENGTH) {
            return null;
        }

        // The last byte is signed, so values of 0x80 and above read as negative and are rejected
        // along with 0 and anything above 16.
        byte n = crypto[crypto.length - 1];
        if (n <= 0 || n > Algorithm.SM4_BLOCK_LENGTH) {
            return null;
        }

        // For example, 32 bytes ending in 0x0C return their first 20 bytes.
        return Arrays.copyOfRange(crypto, 0, crypto.length - n);
    }
}
