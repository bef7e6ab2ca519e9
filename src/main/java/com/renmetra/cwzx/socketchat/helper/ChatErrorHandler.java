/*
 * Builds the system notification for a chat broadcast. The title comes from username, or a default
 * string when that is empty. The text comes from content, with a picture message replaced by a
 * fixed string. A tap opens the splash screen. All messages share one notification id, so each new
 * one replaces the last, and clearNotification removes it.
 */
package com.renmetra.cwzx.socketchat.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.SplashActivity;

/**
 * The notification of a chat message that arrived while the app was in the background.
 */
public class ChatErrorHandler {

    private static final int NOTIFICATION_ID = 1002;
    private static final String CHANNEL_ID = "chat_message";

    /** Shows the message of a broadcast from the chat connection (username, content). */
    public static void showNotification(Intent intent, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String title = intent.getStringExtra("username");
        String content = intent.getStringExtra("content");
        // A picture arrives as raw img[...] content, which is swapped for a fixed string rather
        // than shown.
        if (content != null && content.startsWith("img[")) {
            content = context.getString(R.string.chain_chat_picture_str);
        }
        Notification.Builder builder;
        // From Android 8 a notification needs a channel. Creating an existing channel again leaves
        // it unchanged, so doing it on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.chain_chat_channel_str), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means the one pending intent is refreshed each
        // time. FLAG_IMMUTABLE is required when targeting Android 12 and up.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.chain_notify_icon)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.chain_chat_title_str) : title)
                .setContentText(content)
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** A session update that belongs to no open chat: nothing on the screen to change. */
    public static void handle() {
    }

    public static void clearNotification() {
        // With no application object there is no context, so nothing is cancelled.
        if (DZFApp.app == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) DZFApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
