/*
 * Receives activity lifecycle callbacks through one shared instance: creation pushes a soft
 * reference onto the stack and makes that activity current, resume moves the current activity, and
 * destruction prunes the stack and picks a new current one. A counter of started activities
 * reports only the first start and the last stop to Ctx. Soft references can be cleared while the
 * stack still names them, so every read checks for null.
 */
package com.bridalix.android.library.kit.util.ctx;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Keeps the stack of live activities and the one in front, and tells {@link Ctx} when the app goes
 * to or comes back from the background. {@link Ctx#init} registers it.
 */
public class BaseActivityLifecycle implements IAppActivityLifeCycle {
    private static final BaseActivityLifecycle INSTANCE = new BaseActivityLifecycle();

    /**
     * Oldest first; entries can hold cleared references until the next destroy prunes them.
     */
    private final ArrayList<SoftReference<Activity>> activityStack = new ArrayList<>();
    private SoftReference<Activity> curActivity;
    /**
     * Activities between onStart and onStop; 0 means no activity is visible.
     */
    private int startedCount;

    public static BaseActivityLifecycle getInstance() {
        return INSTANCE;
    }

    /** The activity that was last created or resumed. */
    @Nullable
    public Activity getCurActivity() {
        return curActivity == null ? null : curActivity.get();
    }

    /** The newest activity of the stack that is still alive. */
    @Nullable
    public Activity getTopActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns the live list itself, so a caller's changes change the tracked stack.
     */
    public ArrayList<SoftReference<Activity>> getActivityStack() {
        return activityStack;
    }

    @Override
    public void onAppForeground(boolean isAppForeground, Activity activity) {
        Ctx.setAppInForeground(isAppForeground);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activityStack.add(new SoftReference<>(activity));
        curActivity = new SoftReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Post-increment tests the old value, so only the step from 0 to 1 reports the foreground.
        if (startedCount++ == 0) {
            onAppForeground(true, activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        curActivity = new SoftReference<>(activity);
        Ctx.setActivityInResume(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The guard keeps a stop with no matching start from taking the count below zero; only 1
        // to 0 reports the background.
        if (startedCount > 0 && --startedCount == 0) {
            onAppForeground(false, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Walks backward so removing index i does not shift entries still to visit; cleared
        // references go too.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity item = activityStack.get(i).get();
            if (item == null || item == activity) {
                activityStack.remove(i);
            }
        }
        // If the current activity is the one destroyed, it falls back to the newest live one left,
        // or null when none remain.
        if (getCurActivity() == activity) {
            Activity top = getTopActivity();
            curActivity = top == null ? null : new SoftReference<>(top);
        }
    }
}
