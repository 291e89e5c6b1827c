/*
 * Posts status-bar notifications. Each overload fills an extras Bundle, a target class and a type,
 * then funnels into the seven-argument method. That method creates the channel on API 26+,
 * defaults an empty title, and wraps the target in a PendingIntent. It then posts with the fixed
 * id 1, so each notification replaces the previous one.
 */
package com.prirofen.akapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.MsgActivity;
import com.prirofen.akapp.activity.StartActivity;
import com.prirofen.akapp.api.entity.PushMessage;
import com.prirofen.akapp.broadcast.NotificationBroadCastReceiver;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.utils.StringUtils;

public class MyNotificationUtils {
    private static final String TAG = "MyNotificationUtils";

    public static void showNotification(Context context, String title, String content) {
        AKLog.i(TAG, "showNotification1");
        // There are no extras, and type 1 makes the PendingIntent start MsgActivity.
        showNotification(context, title, content, null, MsgActivity.class, 1);
    }

    public static void showNotification(Context context, String title, String content, int type, double amount) {
        AKLog.i(TAG, "showNotification2");
        // The type and amount travel to StartActivity as Intent extras under the keys "type" and
        // "amount".
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putDouble("amount", amount);
        showNotification(context, title, content, bundle, StartActivity.class, 1);
    }

    public static void showNotification(Context context, PushMessage message) {
        AKLog.i(TAG, "showNotification3");
        if (message == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The current time is converted to whole seconds and cast to int, e.g. 5,000,000 ms gives
        // 5,000. Posting still uses id 1.
        bundle.putInt("notificationId", (int) (System.currentTimeMillis() / 1000));
        bundle.putParcelable("MESSAGE_EVENT_PUSH_MESSAGE", message);

        // Type 2 sends the tap to NotificationBroadCastReceiver as a broadcast carrying the
        // message.
        showNotification(context, message.getTitle(), message.getMessage(), bundle, NotificationBroadCastReceiver.class, 2);
    }

    public static void showNotification(Context context, String title, String content, Bundle bundle, Class cl, int type) {
        showNotification(context, title, content, bundle, cl, type, Channel.NORMAL);
    }

    /**
     * Any failure, such as a missing notification service, is caught and logged instead of
     * propagating to the caller.
     */
    public static void showNotification(Context context, String title, String content, Bundle bundle, Class cl, int type, Channel channel) {
        try {
            AKLog.i(TAG, "showNotification,notification");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int android_version = Build.VERSION.SDK_INT;
            //创建NotificationChannel
            if (android_version >= 26) {
                NotificationChannel channel1 = new NotificationChannel(channel.getChannelId(),
                        channel.getChannelName(), NotificationManager.IMPORTANCE_HIGH);
                // Calling this again with an existing channel id does not reset importance the
                // user has changed.
                manager.createNotificationChannel(channel1);
            }
            if (StringUtils.isEmpty(title)){
                title = "爱库存";
            }
            // types 1 and 3 open an activity, all others go to a broadcast receiver
            Intent intent = new Intent(context, cl);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            PendingIntent pendingIntent;
            if (type == 1 || type == 3) {
                // Request code 0 with FLAG_UPDATE_CURRENT means notifications aimed at the same
                // class share one PendingIntent. The latest call's extras overwrite earlier ones.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Notification.Builder notification;
            if (android_version >= 26) {
                // From API 26 the builder must name a channel, matching the one created above.
                notification = new Notification.Builder(context, channel.getChannelId());
            } else {
                notification = new Notification.Builder(context);
            }
            notification.setContentTitle(title)
                    .setContentText(content)
                    .setTicker("您收到新的消息")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);

            if (type == 3) {
                notification.setPriority(Notification.PRIORITY_DEFAULT);
                // Only type 3 also asks the system to show the content as a full-screen intent.
                notification.setFullScreenIntent(pendingIntent, true);
            }
            manager.notify(1, notification.build());
        } catch (Exception e) {
            AKLog.e(TAG, "showNotification failed!", e);
        }
    }

    /**
     * Pairs each channel id with the name users see in system notification settings.
     */
    public enum Channel {
        NORMAL("normal", "爱库存"), HIGH_SYSTEM("high_system", "服务提醒");
        private String channelId;
        private String channelName;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        Channel(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }
    }
}
