/*
 * Holds one eagerly built instance. show(String) and showToast(String) do the same thing, both
 * ending in ToastUtils.show(String).
 */
package com.renmetra.cwzx.util;

/**
 * Instance front of {@link ToastUtils}.
 */
public class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        ToastUtils.show(msg);
    }

    public void show(int resId) {
        // The text is resolved in ToastUtils.show(int), which looks it up on DZFApp.app.
        ToastUtils.show(resId);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
