/*
 * Declares native entry points that the loaded "native-lib" library implements, and hands out one
 * shared instance through getInstance. The library is loaded when the class initializes, which
 * happens before getInstance can return. Each native method takes a session handle as a long, an
 * algorithm or device id, and DataBlob arguments, and returns a long. All of them are synchronized
 * on the instance, so calls made through the shared instance run one at a time.
 */
package com.melvinix.securecore;

import com.melvinix.securecore.bean.DataBlob;

/**
 * 安全内核函数库native实现类，单例模式。
 */
public final class CoreLib {

    /**
     * Stays null until the first getInstance call creates the instance.
     */
    private static CoreLib instance = null;

    // 加载native库
    static {
        // Runs once, at class initialization; if the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("native-lib");
    }

    /**
     * Synchronizing on the class keeps two threads from each creating an instance on first use;
     * later calls return the same object.
     */
    public static synchronized CoreLib getInstance() {
        if (instance == null) {
            instance = new CoreLib();
        }

        return instance;
    }

    /**
     * Instance-level synchronization means a slow native call here blocks every other native call
     * on the same object until it returns.
     */
    public synchronized native long SDF_GenerateKeyPair_ECC_PartOne(long SDF_session, int SDF_algo, int SDF_CoopDevId, DataBlob SDF_OutputBlob, DataBlob SDF_ProtectionKey);

    public synchronized native long SDF_GenerateKeyPair_ECC(long SDF_session, int keyIndex, int SDF_CoopDevId, DataBlob SDF_CoopDevPubKey, DataBlob SDF_LocalProtectionKey);

    public synchronized native long SDF_ExternalSign_ECC_PartOne_1(long SDF_session, int SDF_CoopDevId, DataBlob SDF_CoopPriKeyBlob, DataBlob SDF_ClientPriKeyBlob);

    public synchronized native long SDF_ExternalSign_ECC_PartOne_2(long SDF_session, int SDF_CoopDevId, DataBlob SDF_CoopPriKeyBlob, DataBlob SDF_PrivateKeyEncrptedByCipherKey, DataBlob SDF_DataToSignByCipherKey, DataBlob SDF_SignDataByCipherKey, DataBlob SDF_PrivateKeyDerivativeClear, DataBlob SDF_CipherKey);

    public synchronized native long SDF_ExternalDecrypt_ECC_PartOne_1(long SDF_session, int SDF_CoopDevId, DataBlob SDF_CoopPriKeyBlob, DataBlob SDF_ClientPriKeyBlob, DataBlob SDF_CipherKey);

    public synchronized native long SDF_ExternalDecrypt_ECC_PartOne_2(long SDF_session, int SDF_CoopDevId, DataBlob SDF_CoopPriKeyBlob, DataBlob SDF_PrivateKeyEncrptedByCipherKey, DataBlob SDF_CryptDataByCipherKey);

    public synchronized native long SDF_Hash(long SDF_session, int algorithm, DataBlob source, DataBlob hashBlob, DataBlob doPlain, DataBlob doCipher);

    /**
     * 随机数函数：SDF_GenRandom。
     *
     * @param session
     * @param size
     * @param random
     * @return
     */
    public synchronized native long SDF_GenRandom(long session, int size, DataBlob random);
}
