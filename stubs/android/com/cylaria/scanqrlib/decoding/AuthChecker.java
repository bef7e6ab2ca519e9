// Stand-in for the scanner SDK com.cylaria.scanqrlib (vendored; these classes were missing).
package com.cylaria.scanqrlib.decoding;

import android.content.Context;

/**
 * The SDK's licence check. This stand-in holds no licence, so it refuses: the licence counts as
 * expired and no app as authorised.
 */
public final class AuthChecker {
    private AuthChecker() {
    }

    public static boolean isExpired() {
        return true;
    }

    public static boolean isAuthorized(Context context) {
        return false;
    }
}
