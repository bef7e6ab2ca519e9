/*
 * Maps the integer container codes 1 to 3 to enum constants and back; get turns 0 and any other
 * unknown code into NoKey rather than failing.
 */
package com.melvinix.securecore.bean;

/**
 * ContainerType。
 * 1：RSA密钥容器
 * 2：ECC_协商密钥容器
 * 3：ECC_本地密钥容器
 */
public enum ContainerType {

    //无
    NoKey           (0),

    // RSA密钥容器
    RSA             (1),

    // ECC_协商密钥容器
    SM2_COOP        (2),

    // ECC_本地密钥容器
    SM2_LOCAL       (3);

    public final int value() {
        return mType;
    }

    private int mType = 0;

    private ContainerType(int type) {
        mType = type;
    }

    /**
     * For example, get(3) gives SM2_LOCAL, while get(7) and get(-1) give NoKey.
     */
    public static ContainerType get(int type) {
        switch (type) {
            case 1:
                return RSA;

            case 2:
                return SM2_COOP;

            case 3:
                return SM2_LOCAL;

            default:
                return NoKey;
        }
    }
}
