/*
 * Cancels the app's notifications through the system NotificationManager, either all of them or a
 * single one by id. Both methods log the call and swallow and log any exception, so a failure here
 * never reaches the caller.
 */
package com.prirofen.akapp.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.utils.log.AKLog;

public class NotificationUtils {
    public static void cancelAll(Context context) {
        try {
            AKLog.i("NotificationUtils", "cancelAll");
            // A null context is replaced with the application-wide one instead of failing, so
            // callers without a context can still clear notifications.
            if (context == null) {
                AKLog.w("NotificationUtils", "cancelAll, context is null");
                context = AppContext.getContext();
            }
            Object obj = context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If getSystemService yields null, nothing is cancelled and no error is logged.
            if (obj != null) {
                NotificationManager manager = (NotificationManager) obj;
                manager.cancelAll();
            }
        } catch (Exception e) {
            AKLog.e("NotificationUtils", e);
        }
    }

    public static void cancel(Context context, int id) {
        try {
            AKLog.i("NotificationUtils", "cancel, id=" + id);
            // Same fallback as cancelAll: a missing context is swapped for the application-wide
            // one.
            if (context == null) {
                AKLog.w("NotificationUtils", "cancel, context is null");
                context = AppContext.getContext();
            }
            Object obj = context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (obj != null) {
                NotificationManager manager = (NotificationManager) obj;
                manager.cancel(id);
            }
        } catch (Exception e) {
            AKLog.e("NotificationUtils", e);
        }
    }
}
