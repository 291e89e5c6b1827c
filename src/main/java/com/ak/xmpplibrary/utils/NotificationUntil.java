/*
 * Posts a single chat-style notification that opens a given activity when tapped. It takes the
 * notification service from the application context, creates the channel on Android 8.0 and later,
 * and wraps the target in an immutable pending intent. Each post uses the same fixed id, so a new
 * message replaces the one still shown.
 */
package com.ak.xmpplibrary.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts a message notification that opens a screen of the app when tapped.
 */
public class NotificationUntil {
    private static final String CHANNEL_ID = "message";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Application context, so the helper never keeps an activity alive.
     */
    private final Context context;

    public NotificationUntil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns quietly when the notification service is missing; otherwise the notification is
     * built and posted in one pass.
     */
    public void showNotification(String title, String text, Class<?> target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8.0, and creating one with an existing id again does no
        // harm, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP reuses a copy already
        // in the stack.
        Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT swaps the extras of a pending intent that is still live, and IMMUTABLE is
        // needed from Android 12.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An app without its own icon falls back to the system chat icon, since a notification
        // needs a small icon.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        // The fixed id makes each call replace the last notification, and auto-cancel removes it
        // once tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Same as showNotification.
     */
    public void sendNotification(String title, String text, Class<?> target) {
        showNotification(title, text, target);
    }
}
