/*
 * Tracks the app's activities through Application lifecycle callbacks, with all state in one
 * lazily created instance. It counts created and started activities, keeps a stack of weak
 * references to BaseActivity instances, and remembers the last resumed activity for
 * getCurrentActivity. Foreground state comes from the started count: true while at least one
 * activity is started. Ctx.setAppInForeground is called only when that state actually flips.
 */
package com.lorranor.foundation.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.foundation.util.L;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * activity lifecycle，记录前后台
 */
public class BaseActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that a thread taking the lock-free path in getInstance sees a fully constructed
     * object.
     */
    private static volatile BaseActivityLifecycle instance;

    private BaseActivityLifecycle() {
        isForeground = false;
        this.activityStack = new Stack<>();
    }

    /**
     * 获取lifecycle 实例
     */
    public static BaseActivityLifecycle getInstance() {
        // Fast path without locking once the instance exists; the second null check under the lock
        // stops two racing callers from creating two instances.
        if (instance != null) {
            return instance;
        }
        synchronized (BaseActivityLifecycle.class) {
            if (instance == null) {
                instance = new BaseActivityLifecycle();
            }
            return instance;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        L.v(activity.getClass().getSimpleName() + " onActivityCreated");
        activityCount++;
        L.v("activities num = " + activityCount);
        if (activity instanceof BaseActivity) {
            activityStack.push(new WeakReference<>((BaseActivity) activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        L.v(activity.getClass().getSimpleName() + " onActivityStarted");
        startedCount++;
        // When one activity starts before the previous one stops, the count goes 1→2→1 and never
        // reaches zero, so no false background/foreground flip is reported.
        dispatchForegroundChange(startedCount > 0, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        L.v(activity.getClass().getSimpleName() + " onActivityResumed");
        Ctx.setActivityInResume(activity.getClass().getSimpleName());
        // Overwritten on each resume and not cleared on pause, so it keeps pointing at the last
        // resumed activity until another resume or until that activity is collected.
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        L.d(activity.getClass().getSimpleName() + " onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        L.d(activity.getClass().getSimpleName() + " onActivityStopped");
        startedCount--;
        dispatchForegroundChange(startedCount > 0, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        L.e(activity.getClass().getSimpleName() + " onActivityDestroyed");
        activityCount--;
        L.v("activities num = " + activityCount);
        if (activity instanceof BaseActivity && !activityStack.isEmpty()) {
            WeakReference<BaseActivity> stackActivity = activityStack.peek();
            // Pops only if the top entry was already collected or is this activity; destroying an
            // activity that is not on top leaves the stack unchanged.
            if (stackActivity == null || stackActivity.get() == null || stackActivity.get() == activity) {
                activityStack.pop();
            }
        }
    }

    private void dispatchForegroundChange(boolean isForeground, Activity activity) {
        // Reports only transitions, so repeated starts or stops that keep the same state produce
        // no call.
        if (isForeground != this.isForeground) {
            Ctx.setAppInForeground(isForeground);
            this.isForeground = isForeground;
        }
    }

    public Activity getCurrentActivity() {
        // Reads the field once so the null check and get() act on the same reference.
        WeakReference<Activity> resumedActivity = this.resumedActivity;
        return resumedActivity == null ? null : resumedActivity.get();
    }

    /**
     * 是否在前台
     */
    private boolean isForeground;
    /**
     * 已启动（started）的Activity数量
     */
    private int startedCount;
    private int activityCount;
    private WeakReference<Activity> resumedActivity;
    private final Stack<WeakReference<BaseActivity>> activityStack;
}
