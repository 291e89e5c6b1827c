/*
 * Handles a broadcast tied to a posted notification. If the intent extras carry a push message
 * with a non-empty URL, that URL is opened as a route in a new task. The notification whose id
 * came in the extras is then cancelled. Any exception is caught and logged, so a malformed payload
 * does not escape onReceive.
 */
package com.prirofen.akapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.api.entity.PushMessage;
import com.prirofen.akapp.utils.NotificationUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.utils.StringUtils;

public class NotificationBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // With no extras the id stays -1, and that value is still logged and passed to cancel.
            int id = -1;
            String deepLink;
            if (intent.getExtras() != null) {
                id = intent.getExtras().getInt("notificationId");
                PushMessage message = intent.getExtras().getParcelable("MESSAGE_EVENT_PUSH_MESSAGE");

                if (message != null && !StringUtils.isEmpty(message.getUrl())) {
                    deepLink = message.getUrl();
                    // The new-task flag is set because the route is opened from the application
                    // context rather than from an activity.
                    Rudolph.builder(deepLink)
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK).build()
                            .open(context.getApplicationContext());
                }
            }
            // Logging and cancel run whether or not a URL was opened.
            AKLog.i("Receiver", "" + id);
            NotificationUtils.cancel(context, id);
        } catch (Exception e) {
            AKLog.e("Receiver", e);
        }
    }
}
