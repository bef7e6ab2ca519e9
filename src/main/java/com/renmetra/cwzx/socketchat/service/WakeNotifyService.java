/*
 * Keeps a started service in the foreground with an empty Notification and returns START_STICKY so
 * the system restarts it after killing it. On API 18 and above it first starts the nested service,
 * which calls startForeground with the same id and then stops itself; below 18 only the outer
 * service goes to the foreground.
 */
package com.renmetra.cwzx.socketchat.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class WakeNotifyService extends Service {

    /**
     * Shared by the outer and nested service, so both post under the same foreground id.
     */
    private static final int foregroundId = -1111;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (android.os.Build.VERSION.SDK_INT < 18) {
            this.startForeground(foregroundId, new Notification());
        } else {
            this.startService(new Intent(this, WakeGrayInnerService.class));
            this.startForeground(foregroundId, new Notification());
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public static class WakeGrayInnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            this.startForeground(foregroundId, new Notification());

            this.stopSelf();

            return super.onStartCommand(intent, flags, startId);
        }
    }
}
