/*
 * Reports each location result through one of two calls, success or failure.
 */
package com.renmetra.cwzx.activity.index.sign.location;

/** The outcome of one location request: the address text, or the reason it failed. */
public interface AddressListener {
    void onLocationSuccess(String address);

    void onLocationFailed(String address);
}
