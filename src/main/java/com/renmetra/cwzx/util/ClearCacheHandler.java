/*
 * Handles messages on the main looper for the activity it was built with, acting by that
 * activity's type. A SplashActivity gets every message's what code through onPrivacyChoice. A
 * SettingActivity, on message 1 only, has its internal and external cache directories emptied and
 * then onClearCacheFinished called. Any other activity or code does nothing.
 */
package com.renmetra.cwzx.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renmetra.cwzx.publicmodel.SplashActivity;
import com.renmetra.cwzx.publicmodel.setting.SettingActivity;

import java.io.File;

/**
 * The delayed steps of two screens, on the main thread: for the splash screen the route that
 * follows (0 guide, 1 main screen, 2 login); for the settings screen message 1 clears the app's
 * cache and reports back.
 */
public class ClearCacheHandler extends Handler {

    private final Activity activity;

    public ClearCacheHandler(Activity activity) {
        // Bound to the main looper, so the activity callbacks, and the file deletion, run on the
        // UI thread whichever thread sent the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).onPrivacyChoice(msg.what);
        } else if (activity instanceof SettingActivity && msg.what == 1) {
            deleteContents(activity.getCacheDir());
            deleteContents(activity.getExternalCacheDir());
            ((SettingActivity) activity).onClearCacheFinished();
        }
    }

    /**
     * Deletes everything inside dir but keeps dir itself; a null directory or a failed listing
     * returns quietly.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory.
                deleteContents(file);
            }
            // A failed delete is ignored and the loop continues.
            file.delete();
        }
    }
}
