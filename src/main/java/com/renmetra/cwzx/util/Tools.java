/*
 * Static forwards to ResourceUtils for string lookup and layout inflation.
 */
package com.renmetra.cwzx.util;

import android.view.View;

/** Resource helpers of the Kotlin screens. */
public class Tools {

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    public static View inflate(int layoutId) {
        return ResourceUtils.inflate(layoutId);
    }
}
