/*
 * Forwards the activity, listener and permissions unchanged to PermissionUtil, so both entry
 * points behave the same.
 */
package com.renmetra.cwzx.permission;

import android.app.Activity;

import com.renmetra.cwzx.util.PermissionUtil;
import com.yanzhenjie.permission.PermissionListener;

/** Asks for permissions; the same as {@link PermissionUtil#requestPermissions(Activity, PermissionListener, String...)}. */
public class PermissionHelper {

    public static void request(Activity activity, PermissionListener listener, String... permissions) {
        PermissionUtil.requestPermissions(activity, listener, permissions);
    }
}
