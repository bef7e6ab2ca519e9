/*
 * Skips the toast silently when the application object isn't set yet or the message is null or
 * empty. The error and warning variants show the same plain short toast.
 */
package com.renmetra.cwzx.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.renmetra.cwzx.DZFApp;

/**
 * Short toasts over {@link DZFApp#app}.
 */
public class ToastUtil {

    public static void show(String msg) {
        if (DZFApp.app == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(DZFApp.app, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }
}
