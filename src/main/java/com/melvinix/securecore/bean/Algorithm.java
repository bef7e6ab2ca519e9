/*
 * Maps the integer algorithm identifiers used by the native layer to enum constants and back. It
 * also holds the key, block, hash and signature lengths that buffers are sized and checked with.
 * The integer id constants repeat each constant's value so that get can switch on them.
 */
package com.melvinix.securecore.bean;

public enum Algorithm {

    Unknown         (0x00000000),

    SGD_SM4         (0x00000400),       /* 分组密码算法*/
    SGD_SM4_ECB     (0x00000401),
    SGD_SM4_CBC     (0x00000402),
    SGD_SM4_CFB     (0x00000404),
    SGD_SM4_OFB     (0x00000408),
    SGD_SM4_MAC     (0x00000410),

    SGD_SM2         (0x00020100),       /* 椭圆曲线公钥密码体制*/
    SGD_SM2_1       (0x00020200),       /* 椭圆曲线数字签名算法*/
    SGD_SM2_2       (0x00020400),       /* 椭圆曲线密钥交换协议 */
    SGD_SM2_3       (0x00020800),       /* 椭圆曲线加密算法  */

    SGD_SM3         (0x00000001),       /* 密码杂凑算法*/
    SGD_SM3_SM3     (0x00020201);

    //返回算法标识值。
    public final int value() {
        return mValue;
    }

    /**
     * Prints the value in hex without leading zeros, so SGD_SM4_ECB gives "0x401" and Unknown
     * gives "0x0".
     */
    public final String toString() {
        return "0x" + Integer.toHexString(mValue);
    }

    /**
     * Set only by the constructor, from the value given to each constant.
     */
    private int mValue = 0;

    private Algorithm(final int value) {
        mValue = value;
    }

    // SM2-Cipher-Blob最小长度，97字节
    public static final int MIN_SM2_CIPHER_BLOB_LENGTH = 65 + 32;

    /**
     * The switch in get needs compile-time int constants as case labels, so these repeat the
     * values passed to the enum constructors, and the two must be kept equal.
     */
    public static final int SGD_SM3_ID   = 0x00000001;  //哈希
    public static final int SGD_SM4_ID   = 0x00000400;  //对称加密
    public static final int SGD_SM4_ECB_ID   = 0x00000401;
    public static final int SGD_SM4_CBC_ID   = 0x00000402;
    public static final int SGD_SM4_CFB_ID   = 0x00000404;
    public static final int SGD_SM4_OFB_ID   = 0x00000408;
    public static final int SGD_SM4_MAC_ID   = 0x00000410;
    public static final int SGD_SM2_ID   = 0x00020100;  //公钥
    public static final int SGD_SM2_1_ID = 0x00020200;  //签名验签
    public static final int SGD_SM2_2_ID = 0x00020400;  //密钥协商
    public static final int SGD_SM2_3_ID = 0x00020800;  //加密解密

    public static final int SM4_KEY_LENGTH = 16;     // SM4密钥长度
    public static final int SM4_BLOCK_LENGTH = 16;      // SM4分组长度
    /**
     * An IV is one SM4 block, so its maximum length is 16 bytes.
     */
    public static final int MAX_IV_LENGTH = SM4_BLOCK_LENGTH;
    public static final int SM2_PRI_KEY_LENGTH = 32;    // SM2私钥长度
    public static final int SM2_PUB_KEY_LENGTH = 64;    // SM2公钥长度：2个坐标
    /**
     * 64 / 2 = 32 bytes, the length of one coordinate.
     */
    public static final int SM2_PUB_KEY_LENGTH_HALF = SM2_PUB_KEY_LENGTH / 2;
    /**
     * 64 coordinate bytes plus the one-byte ECC_COORDINATE_PREFIX gives 65.
     */
    public static final int SM2_PUB_KEY_LENGTH_WITH_PREFIX = SM2_PUB_KEY_LENGTH + 1;    // 带一字节前缀的公钥长度
    public static final int SM2_SIGN_RESULT_LENGTH = 64;    // 签名结果的长度
    /**
     * 64 / 2 = 32 bytes, the length of each half of a signature.
     */
    public static final int SM2_SIGN_RESULT_LENGTH_HALF = SM2_SIGN_RESULT_LENGTH / 2;
    public static final int SM3_HASH_LENGTH = 32;    // 哈希结果的长度
    /**
     * 65 + 32 + 16 = 113 bytes: the prefixed point, an SM3-length hash and an SM4 key.
     */
    public static final int SM2_ENCRYPTED_SM4_KEY_LENGTH = SM2_PUB_KEY_LENGTH_WITH_PREFIX + SM3_HASH_LENGTH + SM4_KEY_LENGTH;    // SM2加密的SM4密钥长度
    public static final byte ECC_COORDINATE_PREFIX = 0x04;    //ECC密钥（公钥）前缀

    /**
     * Looks up the constant whose value equals the given id, so 0x00000402 gives SGD_SM4_CBC. Any
     * id without a case, including 0, returns Unknown instead of throwing.
     */
    public static Algorithm get(final int value) {
        switch (value) {
            //公钥
            case SGD_SM2_ID:
                return SGD_SM2;

            //签名验签
            case SGD_SM2_1_ID:
                return SGD_SM2_1;

            //密钥协商
            case SGD_SM2_2_ID:
                return SGD_SM2_2;

            //加密解密
            case SGD_SM2_3_ID:
                return SGD_SM2_3;

            case SGD_SM3_ID:
                return SGD_SM3;

            case SGD_SM4_ID:
                return SGD_SM4;

            case SGD_SM4_ECB_ID:
                return SGD_SM4_ECB;

            case SGD_SM4_CBC_ID:
                return SGD_SM4_CBC;

            case SGD_SM4_CFB_ID:
                return SGD_SM4_CFB;

            case SGD_SM4_OFB_ID:
                return SGD_SM4_OFB;

            case SGD_SM4_MAC_ID:
                return SGD_SM4_MAC;

            default:
                return Unknown;
        }
    }
}
