package com.mm.qkksign;

/**
 * Stand-in for the signing SDK's result callback (the SDK is vendored without it): the signed
 * result, or the reason it failed.
 */
public interface a_2 {
    /** Signed: the SDK's result text, the signature's id and its picture (Base64 PNG). */
    void a(String s, String signId, String imageData);

    /** Signing failed. */
    void a(String s);
}
