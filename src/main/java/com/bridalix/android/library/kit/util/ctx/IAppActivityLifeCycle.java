package com.bridalix.android.library.kit.util.ctx;

import android.app.Activity;
import android.app.Application;

/**
 * Adds a single callback for app visibility changes alongside the activity lifecycle callbacks.
 */
public interface IAppActivityLifeCycle extends Application.ActivityLifecycleCallbacks {
    /**
     * 是否可见
     *
     * @param isAppForeground 是否可见
     * @param activity        现在活跃的页面
     */
    void onAppForeground(boolean isAppForeground, Activity activity);
}
