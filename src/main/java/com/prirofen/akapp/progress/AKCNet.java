/*
 * Tracks the app's activities through lifecycle callbacks that init registers, so init must run
 * with the Application before getTopActivity can return anything. Created activities are pushed
 * onto a shared stack and removed when destroyed, so the top is the most recently created live
 * activity. A separate count of started-but-not-stopped activities drives cleanup: when it drops
 * to zero, the transpond privacy directory is deleted.
 */
package com.prirofen.akapp.progress;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prirofen.akapp.utils.FileUtils;

import java.util.Stack;

public class AKCNet {


    private static final AKCNet akcNet = new AKCNet();
    private static final Stack<Activity> activitys = new Stack<>();


    public static void init(Application application) {
        initActivityLife(application);
    }

    /**
     * Returns null when no activity is alive.
     */
    public static Activity getTopActivity() {
        if (null == activitys || activitys.isEmpty()) {
            return null;
        }
        return activitys.lastElement();
    }


    /**
     * Started minus stopped activities; it is public and has no synchronization.
     */
    public static int activityCount;

    private static void initActivityLife(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activitys.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Example: A starts (1), B starts (2), A stops (1, no delete), B stops (0,
                // directory deleted).
                if (activityCount == 0) {
                    try {
                        FileUtils.deleteDirectory(FileUtils.TRANSPOND_PRIVACY_PATH);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes by equality from anywhere in the stack, because activities can finish
                // out of creation order.
                activitys.remove(activity);
            }
        });
    }
}
