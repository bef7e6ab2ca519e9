/*
 * A stateless static check that reads the current setting on every call, so a change made in
 * system settings shows on the next call.
 */
package com.renmetra.cwzx.helper;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user allows this app's notifications.
 */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
