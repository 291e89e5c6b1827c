/*
 * Tracks live activities through application lifecycle callbacks, newest first. Each created
 * activity is inserted at the front and removed when it is destroyed.
 */
package com.bridalix.akc.channel

import android.app.Activity
import android.app.Application
import android.os.Bundle

class MXActivityManager : Application.ActivityLifecycleCallbacks {

    companion object {
    }

    /**
     * Creating A then B gives [B, A], and destroying B leaves [A]. Resuming does not reorder the
     * list, so index 0 is the newest created activity, not necessarily the one in the foreground.
     * The list fills only after this object is registered with the Application.
     */
    private var mActivity: MutableList<Activity> = mutableListOf()

    /**
     * activity 回调
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mActivity.add(0, activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        mActivity.remove(activity)
    }
}
