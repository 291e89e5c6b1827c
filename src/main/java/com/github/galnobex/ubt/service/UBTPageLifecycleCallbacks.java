/*
 * Counts started activities to tell a callback when the app moves to the foreground or the
 * background, and keeps a list of created activity class names whose last entry is the most
 * recently created one not yet destroyed. onActivityStarted and onActivityStopped both feed
 * onStartCountChanged, which notifies only when the count rises from 0 or drops to 0.
 */
package com.github.galnobex.ubt.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.galnobex.utils.kt.LoggerKt;

import java.util.ArrayList;

public class UBTPageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private ActivityStatusCallback callback;

    /**
     * Class names in creation order; a name appears more than once when one activity class has
     * several live instances.
     */
    private ArrayList<String> mAllActivityNames;

    /**
     * Number of activities between onStart and onStop.
     */
    private int startCount;

    public UBTPageLifecycleCallbacks(ActivityStatusCallback callback) {
        mAllActivityNames = new ArrayList<>();
        this.callback = callback;
    }

    public void setCallback(ActivityStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAllActivityNames.add(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        onStartCountChanged(true, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        onStartCountChanged(false, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The last matching entry is removed, so with two instances of one class the newer entry
        // goes first.
        int index = mAllActivityNames.lastIndexOf(activity.getClass().getName());
        if (index >= 0) {
            mAllActivityNames.remove(index);
        }
    }

    public String getTopActivityName() {
        // With no live activities the caller gets null.
        if (mAllActivityNames.size() == 0)
            return null;
        return mAllActivityNames.get(mAllActivityNames.size() - 1);
    }

    private void onStartCountChanged(boolean isStart, Activity activity) {
        LoggerKt.i("[onStartCountChanged] activity = " + activity.getClass().getSimpleName() + ", startCount = " + startCount + ", isStart = " + isStart + ", isFinishing = " + activity.isFinishing());
        int startCountNext = startCount;
        if (isStart) {
            startCountNext++;
        } else {
            startCountNext--;
        }
        // Example: A starts, 0 to 1, so foreground; B starts, 1 to 2, no call; A stops, 2 to 1, no
        // call; B stops, 1 to 0, so background.
        if (startCount == 0 && startCountNext > 0) {
            notifyAppBackgroundChanged(false);
        } else if (startCountNext == 0) {
            notifyAppBackgroundChanged(true);
        }
        startCount = startCountNext;
    }

    private void notifyAppBackgroundChanged(boolean isBackground) {
        if (isBackground) {
            // A null callback skips the notification, but startCount is still updated by the
            // caller.
            if (callback != null) {
                callback.onAppBackground();
            }
        } else {
            if (callback != null) {
                callback.onAppForeground();
            }
        }
    }
}
