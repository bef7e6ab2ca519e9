/*
 * Every toast path funnels into show(Context, String), which drops null contexts and empty
 * messages; the other names are aliases. The log helpers write only when AppConfig.DEBUG is true,
 * so release builds log nothing through them.
 */
package com.renmetra.cwzx.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;

/**
 * Short toasts over the app context, plus the debug log helpers that the screens call beside them.
 */
public class ToastUtils {

    private static final String TAG = "dzf";
    public static final String DEFAULT_ERROR = "请求失败，请稍后重试";

    public static void show(Context context, String msg) {
        // This guard is shared by all toast variants: no context or no text means no toast.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(DZFApp.app, msg);
    }

    public static void show(int resId) {
        // The resource is looked up on DZFApp.app directly, before show's null check runs.
        show(DZFApp.app.getString(resId));
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showError() {
        // All three error names show the same DEFAULT_ERROR text.
        show(DEFAULT_ERROR);
    }

    public static void showErrorToast() {
        showError();
    }

    public static void showDefaultError() {
        showError();
    }

    /** Toast shown only in debug builds. */
    public static void showDebug(String msg) {
        if (AppConfig.DEBUG) {
            show(msg);
        }
    }

    public static void debug(String msg) {
        if (AppConfig.DEBUG) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        if (AppConfig.DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (AppConfig.DEBUG) {
            // Uses the caller's tag instead of TAG.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logError(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /** Logs the stack of the caller. */
    public static void logStackTrace() {
        if (AppConfig.DEBUG) {
            // The Throwable is created here and never thrown, so the trace starts at this method
            // and its next frame is the caller.
            Log.w(TAG, Log.getStackTraceString(new Throwable()));
        }
    }
}
