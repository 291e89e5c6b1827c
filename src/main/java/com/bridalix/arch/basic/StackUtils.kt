/*
 * Keeps a list of live activities in creation order so callers can jump back to an activity tagged
 * with a string id. The id is stored under ROLLING_BACK_ID_KEY in that activity's intent extras.
 * Application lifecycle callbacks append each activity when it is created and remove it when it is
 * destroyed, so init must run before activities exist for the list to fill. currentPageMark writes
 * an id onto the newest activity, and findBackActivityInStack or pushActivityWithBackId later look
 * it up by that id. Adding, removing and the finish loop run under one lock; the other reads do
 * not take it.
 */
package com.bridalix.arch.basic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import java.util.Stack
import java.util.UUID

/**
 * [已废弃]
 */
@Deprecated("")
object StackUtils {
    private val lock = Any()
    /**
     * Null until init or checkStack creates it; index 0 is the oldest activity, and lastElement is
     * the most recently created one still alive.
     */
    private var synonymStacks: Stack<Activity>? = null

    /**
     * Callbacks are registered only on the call that finds the list null; any later call just
     * empties the list and keeps the existing registration.
     */
    fun init(context: Application) {
        if (synonymStacks == null) {
            synonymStacks = Stack()
            context.registerActivityLifecycleCallbacks(RouterLifecycleCallbacks())
        } else {
            synonymStacks?.clear()
        }
    }

    class RouterLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Log.d("StackManger", "onActivityCreated, ROLLING_BACK_ID_KEY=${activity.intent?.extras?.get("ROLLING_BACK_ID_KEY")}, Activity=${activity.localClassName}")
            // Created activities are appended here; resuming does not change the order, since
            // pushActivity only makes sure the list exists.
            pushIntoStack(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            Log.i("StackManger", "onActivityResumed,ROLLING_BACK_ID_KEY=[${activity.intent?.extras?.get("ROLLING_BACK_ID_KEY")}] ${activity.localClassName}")
            pushActivity(activity)
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            Log.d("StackManger", "onActivityDestroyed, ROLLING_BACK_ID_KEY=${activity.intent?.extras?.get("ROLLING_BACK_ID_KEY")}, Activity=${activity.localClassName}")
            // Removing on destroy is how activities finished by pushActivityWithBackId leave the
            // list.
            popActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }
    }

    fun pushIntoStack(activity: Activity) {
        checkStack()
        synchronized(lock) {
            synonymStacks!!.add(activity)
        }
        Log.d("StackManger", "pushIntoStack, size=${synonymStacks?.size}, key=${activity.intent?.extras?.get("ROLLING_BACK_ID_KEY")}")
    }

    fun pushActivity(activity: Activity) {
        checkStack()
    }

    fun popActivity(activity: Activity) {
        Log.d("StackManger", "popActivity")
        checkStack()
        synchronized(lock) {
            synonymStacks!!.remove(activity)
        }
    }

    /**
     * A null or empty id returns null. The scan starts from the oldest entry, so if two activities
     * carry the same id, the older one is returned.
     */
    fun findBackActivityInStack(context: Context, backId: String?): Activity? {
        if (backId == null || TextUtils.isEmpty(backId)) {
            return null
        }

        checkStack()

        val activities: MutableList<Activity> = mutableListOf()
        synonymStacks!!.forEach {
            if (isRollingActivity(it)) {
                activities.add(it)
            }
        }

        var targetActivity: Activity? = null
        for (activity in activities) {
            if (activity.intent.extras?.getString("ROLLING_BACK_ID_KEY") == backId) {
                targetActivity = activity
                break
            }
        }
        return targetActivity
    }

    /**
     * isClearStack 表示是否清空中间的节点
     */
    fun pushActivityWithBackId(context: Context, backId: String?, extras: Bundle, isClearStack: Boolean): Boolean {
        // Returns false when the id is empty or no tagged activity carries it; otherwise it
        // navigates back to the oldest match and returns true once that work is requested.
        if (backId == null || TextUtils.isEmpty(backId)) {
            return false
        }

        checkStack()

        val activities: MutableList<Activity> = mutableListOf()
        synonymStacks!!.forEach {
            if (isRollingActivity(it)) {
                activities.add(it)
            }
        }

        var targetActivity: Activity? = null
        for (activity in activities) {
            if (activity.intent.extras?.getString("ROLLING_BACK_ID_KEY") == backId) {
                targetActivity = activity
                break
            }
        }

        if (targetActivity == null) {
            return false
        }

        // Position of the target; entries with a larger index were created after it.
        val index: Int = synonymStacks!!.indexOf(targetActivity)

        if (checkSameNameClzInStack(targetActivity)) {
            if (isClearStack) {
                // 如果清空节点，侧使用finish()的方法，将清空数据的工作交给系统执行
                synchronized(lock) {
                    // For example, with [A, B, C, D] and target B at index 1, C and D are
                    // finished. The list of entries is built before any finish call, so finishing
                    // does not disturb the iteration; entries leave the stack later through
                    // onActivityDestroyed.
                    synonymStacks!!.mapIndexedNotNull { i: Int, activity: Activity ->
                        if (i > index) activity else null
                    }.forEach {
                        it.finish()
                    }
                }
            } else {
                // Relaunches the target as a fresh activity. Its original extras are copied first,
                // then the caller's extras are added on top, so equal keys take the caller's
                // values. The old instance is finished after the start request.
                val targetIntent = Intent(context, targetActivity.javaClass)
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                targetIntent.putExtras(targetActivity.intent)
                if (!extras.isEmpty) {
                    targetIntent.putExtras(extras)
                }

                context.startActivity(targetIntent)
                targetActivity.finish()
            }
        } else {
            val targetIntent = Intent(context, targetActivity.javaClass)
            // Used when no activity of the target's class is found in the list: SINGLE_TOP when
            // clearing, otherwise REORDER_TO_FRONT to bring an existing instance forward.
            if (isClearStack) {
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } else {
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            targetIntent.putExtras(targetActivity.intent)
            if (!extras.isEmpty) {
                targetIntent.putExtras(extras)
            }
            context.startActivity(targetIntent)
        }

        return true
    }

    /**
     * Tags the newest activity with markId so it can be found later; does nothing when the list or
     * markId is empty.
     */
    fun currentPageMark(markId: String) {
        checkStack()
        if (!synonymStacks!!.isEmpty()) {
            if (markId.isEmpty()) {
                return
            }

            val currentActivity: Activity = synonymStacks!!.lastElement()
            // An activity without an intent gets a new one holding only the mark.
            if (currentActivity.intent == null) {
                val intent = Intent()
                intent.putExtra("ROLLING_BACK_ID_KEY", markId)
                currentActivity.intent = intent
            } else {
                val targetIntent = currentActivity.intent
                val markedId = targetIntent.getStringExtra("ROLLING_BACK_ID_KEY")
                // For example, a previous mark "a" and a new mark "b" leave ROLLING_BACK_ID_KEY as
                // "b" and ROLLING_BACK_BK_ID_KEY as "a"; only one earlier mark is kept.
                if (!markedId.isNullOrEmpty()) {
                    // 上一个标记存在，则暂存
                    targetIntent.putExtra("ROLLING_BACK_BK_ID_KEY", markedId)
                }

                targetIntent.putExtra("ROLLING_BACK_ID_KEY", markId)
            }
        }
    }

    /**
     * Returns the newest live activity, or MXApp's context when none is tracked.
     */
    fun getCurrentContext(): Context? {
        checkStack()

        if (!synonymStacks!!.isEmpty()) {
            return synonymStacks!!.lastElement()
        }

        return MXApp.getContext()
    }

    /**
     * Compares localClassName, so any activity of the same class, including the target itself,
     * counts as a match.
     */
    private fun checkSameNameClzInStack(targetActivity: Activity): Boolean {
        checkStack()

        var isExist = false
        for (activity: Activity in synonymStacks!!) {
            if (activity.localClassName == targetActivity.localClassName) {
                isExist = true
                break
            }
        }

        return isExist
    }

    /**
     * Lazily creates an empty list so callers can use !! afterwards; it does not register
     * lifecycle callbacks.
     */
    private fun checkStack() {
        if (null == synonymStacks) {
            synonymStacks = Stack()
        }
    }

    /**
     * True only when the intent has non-empty extras containing ROLLING_BACK_ID_KEY, whatever type
     * its value has.
     */
    private fun isRollingActivity(activity: Activity): Boolean {
        if (activity.intent != null &&
            activity.intent.extras != null &&
            !activity.intent.extras!!.isEmpty) {
            return activity.intent.extras!!.containsKey("ROLLING_BACK_ID_KEY")
        }

        UUID.randomUUID()
        return false
    }
}
