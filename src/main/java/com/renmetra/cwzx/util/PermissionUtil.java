/*
 * Wraps one AndPermission request chain. Every public method forwards to request, which asks for
 * the permissions and shows a dialog with the caller's message when the library asks for a
 * rationale. The outcome goes to listener together with requestCode.
 */
package com.renmetra.cwzx.util;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

/**
 * Runtime permissions through AndPermission: asks for {@code permissions}, explains why with
 * {@code rationale} when the user refused before, and answers on {@code listener} with
 * {@code requestCode}.
 */
public class PermissionUtil {

    public static void request(final Activity activity, int requestCode, PermissionListener listener,
                               final String rationale, String... permissions) {
        // Nothing is asked until start() ends the chain. The listener receives requestCode back,
        // so a caller with several requests tells the answers apart by it.
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int code, Rationale r) {
                        // r is handed to the dialog so its buttons can continue or cancel the
                        // pending request; only the message text comes from the caller.
                        AndPermission.rationaleDialog(activity, r).setMessage(rationale).show();
                    }
                })
                .callback(listener)
                .start();
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionListener listener,
                                         String rationale, String... permissions) {
        request(activity, requestCode, listener, rationale, permissions);
    }

    public static void requestPermissions(Activity activity, PermissionListener listener, String... permissions) {
        // Uses request code 0 and an empty rationale message, so answers to two such requests
        // share the same code.
        request(activity, 0, listener, "", permissions);
    }

    public static void requestPermissions(Activity activity, int requestCode, PermissionListener listener,
                                          String rationale, String... permissions) {
        request(activity, requestCode, listener, rationale, permissions);
    }
}
