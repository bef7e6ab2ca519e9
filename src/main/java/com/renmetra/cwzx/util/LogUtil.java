/*
 * Writes Logcat lines only while AppConfig.DEBUG is true; every method checks it, so with it off
 * nothing is logged. LogUtil.log forwards to Logger.log at info level under TAG. Logger offers
 * levels with and without a caller's tag.
 */
package com.renmetra.cwzx.util;

import android.util.Log;

import com.renmetra.cwzx.AppConfig;

import java.util.Arrays;

/**
 * Debug logging; {@link Logger} carries the levels. Silent when {@link AppConfig#DEBUG} is off.
 */
public class LogUtil {

    /**
     * The tag used by the methods that take none.
     */
    public static final String TAG = "dzf";

    public static void log(Object msg) {
        Logger.log(msg);
    }

    public static void debug(String tag, Object... args) {
        if (AppConfig.DEBUG) {
            // One argument is logged as itself and several as a bracketed list, e.g. debug(t, 1,
            // "a") gives "[1, a]"; a null array gives "null".
            Log.d(tag, args == null ? "null" : (args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args)));
        }
    }

    public static class Logger {

        public static void log(Object msg) {
            if (AppConfig.DEBUG) {
                Log.i(TAG, String.valueOf(msg));
            }
        }

        public static void log(String tag, Object msg) {
            if (AppConfig.DEBUG) {
                Log.i(tag, String.valueOf(msg));
            }
        }

        public static void debug(Object msg) {
            if (AppConfig.DEBUG) {
                Log.d(TAG, String.valueOf(msg));
            }
        }

        public static void debug(String tag, Object msg) {
            if (AppConfig.DEBUG) {
                Log.d(tag, String.valueOf(msg));
            }
        }

        public static void info(String tag, Object msg) {
            if (AppConfig.DEBUG) {
                Log.i(tag, String.valueOf(msg));
            }
        }

        public static void warn(Object msg) {
            if (AppConfig.DEBUG) {
                Log.w(TAG, String.valueOf(msg));
            }
        }

        public static void e(Object msg) {
            if (AppConfig.DEBUG) {
                // A Throwable is also passed as the third argument so its stack trace is logged,
                // not just its message.
                if (msg instanceof Throwable) {
                    Log.e(TAG, String.valueOf(msg), (Throwable) msg);
                } else {
                    Log.e(TAG, String.valueOf(msg));
                }
            }
        }

        public static void error(Object msg) {
            // Same as e, including the stack trace for a Throwable; the tagged error below logs
            // only the text.
            e(msg);
        }

        public static void error(String tag, Object msg) {
            if (AppConfig.DEBUG) {
                Log.e(tag, String.valueOf(msg));
            }
        }
    }
}
