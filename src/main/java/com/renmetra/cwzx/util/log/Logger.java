/*
 * Static logging helpers that write at info level (log) or debug level (debug), either under the
 * fixed tag or under a given one. Every method checks AppConfig.DEBUG first, so when it is off
 * nothing is formatted or written.
 */
package com.renmetra.cwzx.util.log;

import android.util.Log;

import com.renmetra.cwzx.AppConfig;

import java.util.Arrays;

/**
 * Debug logging; silent when {@link AppConfig#DEBUG} is off.
 */
public class Logger {

    public static final String TAG = "dzf";

    public static void log(Object msg) {
        if (AppConfig.DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String tag, Object... args) {
        if (AppConfig.DEBUG) {
            Log.i(tag, join(args));
        }
    }

    public static void debug(Object msg) {
        if (AppConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String tag, Object... args) {
        if (AppConfig.DEBUG) {
            Log.d(tag, join(args));
        }
    }

    /**
     * A single argument prints bare and several print bracketed and comma-separated, so ("a")
     * gives "a" and ("a", 2) gives "[a, 2]"; a null array gives "null".
     */
    static String join(Object[] args) {
        if (args == null) {
            return "null";
        }
        if (args.length == 1) {
            return String.valueOf(args[0]);
        }
        return Arrays.toString(args);
    }
}
