/*
 * Keeps a chat socket connection alive from a long-running Android service. A broadcast receiver
 * registered in onCreate dispatches on the intent action. The start action reads the stored
 * account id and restarts a heartbeat loop on the main-thread handler that reconnects every ten
 * seconds, and the close action stops that loop and disconnects. Another action shows or clears
 * chat notifications depending on whether the app is in the foreground, and screen on/off toggles
 * foreground status. onStartCommand promotes the service to the foreground, starts the nested
 * service from API 18 upward, and schedules a repeating wake alarm; onDestroy unregisters the
 * receiver and stops the loop.
 */
package com.renmetra.cwzx.socketchat.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renmetra.cwzx.socketchat.SocketChatManager;
import com.renmetra.cwzx.socketchat.helper.ChatErrorHandler;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;

public class WebSocketService extends Service {
    public static final String startConnectAction = "start_websocket_connect";
    public static final String closeConnectAction = "close_websocket_connect";
    public static final String showNotificationAction = "show_websocket_notification";
    private static final int notificationId = -1001;
    /**
     * 5 * 60 * 1000 = 300000 ms, the repeat interval passed to the wake alarm.
     */
    private static final int pollIntervalMs = 5 * 60 * 1000;
    private static final int alarmRequestCode = 6666;
    private static final long heartbeatDelayMs = 10 * 1000;

    private static final String screenOnAction = "android.intent.action.SCREEN_ON";

    private static final String screenOffAction = "android.intent.action.SCREEN_OFF";
    private Handler handler = new Handler();
    private String accountId;
    /**
     * Reposts itself after every run, even when connect throws, so the loop continues until
     * removeCallbacks is called; with an empty accountId it keeps ticking without connecting.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(accountId)) {
                    SocketChatManager.getInstance().setAccountId(accountId);
                    SocketChatManager.getInstance().connect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, heartbeatDelayMs);
        }
    };

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case startConnectAction:
                    startConnect();
                    break;
                case closeConnectAction:
                    // Cancelling the pending heartbeat first keeps the loop from reconnecting
                    // right after the disconnect.
                    handler.removeCallbacks(heartbeatRunnable);
                    SocketChatManager.getInstance().disconnect();
                    break;
                case showNotificationAction:
                    // In the background, any existing notification is cleared before a new one is
                    // built from this intent; in the foreground it is only cleared when the main
                    // activity is on top, and otherwise nothing happens.
                    if (!ResourceUtils.isAppForeground(getApplicationContext())) {
                        ChatErrorHandler.clearNotification();
                        ChatErrorHandler.showNotification(intent, WebSocketService.this);
                    } else if (ResourceUtils.isTopActivity(getApplicationContext(), "com.renmetra.cwzx.MainActivity")) {
                        ChatErrorHandler.clearNotification();
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:
                    stopForeground(true);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // Foreground here uses id 1, distinct from notificationId used in
                    // onStartCommand.
                    Notification notification1 = new Notification();
                    notification1.flags = Notification.FLAG_ONGOING_EVENT;
                    notification1.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification1.flags |= Notification.FLAG_FOREGROUND_SERVICE;
                    startForeground(1, notification1);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(startConnectAction);
        filter.addAction(closeConnectAction);
        filter.addAction(showNotificationAction);
        filter.addAction(screenOnAction);
        filter.addAction(screenOffAction);
        // Not exported: only this app and the system reach these actions.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(actionReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(actionReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Below API 18 the service only goes foreground; from 18 on, the nested service is started
        // first.
        if (android.os.Build.VERSION.SDK_INT < 18) {
            this.startForeground(notificationId, new Notification());
        } else {
            this.startService(new Intent(this, WebSocketInnerService.class));
            this.startForeground(notificationId, new Notification());
        }

        //  发起轮询，唤醒CPU
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent i = new Intent();
        i.setAction("com.renmetra.wake.gray");
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each
        // onStartCommand replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmRequestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // First trigger is immediate, then about every 300000 ms; inexact repeating lets the
        // system shift and batch deliveries.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pollIntervalMs, pendingIntent);
        // Sticky: the system may recreate the service after killing it, passing a null intent,
        // which this method never reads.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startConnect() {
        // Reading the id before posting means the first heartbeat run uses the freshly stored
        // value.
        accountId = SpUtil.getString("account_id", "");
        // Removing before posting keeps at most one heartbeat loop alive when start arrives
        // repeatedly.
        handler.removeCallbacks(heartbeatRunnable);
        SocketChatManager.getInstance().disconnect();
        handler.post(heartbeatRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(actionReceiver);
        // Without this the self-reposting runnable would keep firing on the main looper after the
        // service is gone.
        handler.removeCallbacks(heartbeatRunnable);

        stopForeground(true);
    }

    public static class WebSocketInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Takes the foreground with the same notificationId as the outer service, then at once
            // drops it and stops itself.
            this.startForeground(notificationId, new Notification());

            this.stopForeground(true);

            this.stopSelf();

            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
