/*
 * Tracks every activity reported through the lifecycle callbacks in a list kept newest first:
 * creation inserts at the front and destruction removes the entry. goBack walks that list from the
 * front to finish the newest activities. Tracking starts only after register has been called with
 * the Application, and get returns one lazily created instance.
 */
package com.bridalix.flutter.runtime

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bridalix.arch.utils.LoggerUtil

// Keeps the created activities, newest first, so that several can be closed at once
class MXActivityManager : Application.ActivityLifecycleCallbacks {

    companion object {

        /**
         * Reading this property creates the instance on first access; get is synchronized, so two
         * threads calling get cannot each create one.
         */
        private var getInstance: MXActivityManager? = null
            get() {
                if (field == null) {
                    field = MXActivityManager()
                }
                return field
            }

        @Synchronized
        fun get(): MXActivityManager {
            return getInstance!!
        }
    }

    private var activities: MutableList<Activity> = ArrayList()

    // Finishes and forgets the newest `count` activities
    fun goBack(count: Int) {
        try {
            var size = 0
            val iterator = activities.iterator()
            // With the list [C, B, A] and count 2, C and B are finished and removed while A stays;
            // a count larger than the list just empties it.
            while (iterator.hasNext() && size < count) {
                val activity = iterator.next()
                // Activities already finishing or destroyed are not finished again but are still
                // removed and still count toward the total.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
                iterator.remove()
                size++
            }
        } catch (e: Exception) {
            LoggerUtil.error("MXActivityManager", "goBack failed!", e)
        }

    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(0, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Entries already removed by goBack are not in the list, so this remove leaves it
        // unchanged.
        activities.remove(activity)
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
}
