/*
 * Static holder for the application context, the app's foreground flag and the name of the resumed
 * activity. init must run first, because get() dereferences the reference that init stores; init
 * also attaches the shared BaseActivityLifecycle instance to the application. Foreground changes
 * go through setAppInForeground, which forwards them to the listeners kept in
 * AppForegroundCallbacks.
 */
package com.bridalix.android.library.kit.util.ctx;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

import java.lang.ref.SoftReference;

/**
 * onCreate 中初始化
 */
public class Ctx {
    private static SoftReference<Context> context;
    private static boolean appInForeground;
    private static String activityInResume = "N/A";

    public static void init(Application application) {
        setContext(application instanceof Application ? application : application.getApplicationContext());
        try {
            // Unregistering the same instance before registering it keeps repeated init calls from
            // attaching it twice.
            application.unregisterActivityLifecycleCallbacks(lifecycle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            application.registerActivityLifecycleCallbacks(lifecycle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setContext(Context c) {
        context = new SoftReference<>(c);
    }

    public static Context get() {
        return context.get();
    }

    public static Context getContext() {
        return get();
    }

    public static BaseActivityLifecycle lifecycle() {
        return BaseActivityLifecycle.getInstance();
    }

    public static void putAppForegroundCallback(@NonNull String processTag, @NonNull ValueCallback<Boolean> callback) {
        AppForegroundCallbacks.get().putAppForegroundCallback(processTag, callback);
    }

    public static void removeAppForegroundCallback(String processTag) {
        AppForegroundCallbacks.get().removeAppForegroundCallback(processTag);
    }

    public static boolean isAppInForeground() {
        return appInForeground;
    }

    public static void setAppInForeground(boolean inForeground) {
        // Listeners fire only on an actual change, such as false to true, and they run before the
        // field is updated, so a listener that calls isAppInForeground still sees the old value.
        if (Ctx.appInForeground != inForeground) {
            AppForegroundCallbacks.get().notify(inForeground);
            Log.d("Ctx", "AppInForeground = " + inForeground);
        }
        Ctx.appInForeground = inForeground;
    }

    public static void setActivityInResume(String activityInResume) {
        Ctx.activityInResume = activityInResume;
    }
}
