package com.webank.normal.tools;

import android.util.Log;

/** Stand-in for the WeBank SDK's logger (not served). */
public class WLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
