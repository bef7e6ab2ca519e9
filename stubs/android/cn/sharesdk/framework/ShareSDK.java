package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for the share SDK's entry point: nothing to set up. */
public class ShareSDK {
    /**
     * Empty body here. The real ShareSDK.initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {
    }
}
