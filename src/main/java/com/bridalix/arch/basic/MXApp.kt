/*
 * Process-wide singleton that, once init receives the Application, tracks each activity created
 * afterwards on a stack through lifecycle callbacks and derives app state from it. The stack top
 * is kept as the most recently resumed activity, so currentActivity and previousActivity read its
 * last two entries. A started/stopped counter flips isBackground and fires the registered
 * AppStatusCallbacks, which also hear about the first activity being created and the stack
 * becoming empty. The same stack backs per-activity request codes, page names and bulk finishing,
 * and each FragmentActivity gets launchers built by the entries in creators when it is created.
 */
package com.bridalix.arch.basic

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import java.util.Stack
import kotlin.system.exitProcess

/**
 * 基础组件库初始化单例类
 * 1. 初始化Application
 * 2. 初始化Activity栈队列，并提供栈队列的相关操作
 */
object MXApp {
    /**
     * Set only by init. Reading it earlier, directly or through getContext, throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("context")
    lateinit var context: Application
    @JvmStatic
    var isBackground = false
    /**
     * Moment the app went to background, from currentTimeMillis. It is reset to 0 when an activity
     * resumes from background.
     */
    private var mBeginBackgroundTime: Long = 0
    /**
     * Despite its name, it counts started minus stopped activities. When it reaches 0 on a stop,
     * the app is marked as backgrounded.
     */
    private var mOnResumeCount = 0
    @JvmStatic
    var debug = false
        private set
    @JvmStatic
    var testing = false
        private set
    private var TAG = "MXApp"
    @JvmStatic
    var buildType = "release"
        private set
    private val mAppStatusCallbacks = ArrayList<AppStatusCallback>()
    /**
     * Entries in creation order, reordered so the last resumed activity is on top. Only
     * onActivityCreated pushes new entries, while onActivityDestroyed, pop and
     * finishActivityThenPop remove them.
     */
    private val stack = Stack<MXActivityInfo>()
    private var mAppStartTime = System.currentTimeMillis()
    /**
     * Seed for request codes: each new entry starts from it, and nextRequestCode returns to it
     * after Int.MAX_VALUE.
     */
    private var mGlobalRequestCode = 1000

    @JvmStatic
    @JvmOverloads
    fun init(application: Application,
             debug: Boolean,
             testing: Boolean,
             buildType: String = "release") {
        context = application
        this.debug = debug
        this.testing = testing
        this.buildType = buildType
        StackUtils.init(application)

        // Lifecycle callbacks only see activities created after registration, so init must run
        // before the first activity is created for the stack to be complete.
        context.registerComponentCallbacks(componentCallbacks2)
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    @JvmStatic
    fun isReleasePackage(): Boolean {
        // True only when buildType equals "release" ignoring case and testing is off. For example,
        // "Release" with testing=false gives true.
        return "release".equals(buildType, ignoreCase = true) && !testing
    }

    @JvmStatic
    fun getContext(): Application = context

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity

    @get:JvmName("currentActivity")
    val currentActivity: Activity?
        get() {
            if (stack.isEmpty()) return null
            return stack.peek().activity
        }

    @JvmStatic
    @get:JvmName("getPreviousActivity")
    val previousActivity: Activity?
        get() {
            // Needs at least two entries and returns the one just below the top.
            if (stack.size < 2) return null

            return stack[stack.size - 2].activity
        }

    @JvmStatic
    @get:JvmName("getActivityStacks")
    val activityStacks: Stack<MXActivityInfo>
        get() = stack

    /**
     * 获得当前activity的下一个唯一请求码
     *
     * @param activity 当前Activity
     * @return [Int] 下一个请求码
     */
    @JvmStatic
    fun getActivityNextRequestCode(activity: Activity): Int {
        // Matches by activity equality. An untracked activity gets mGlobalRequestCode with no
        // state change, so repeated calls return the same value. A fresh entry starting at 1000
        // yields 1001, then 1002.
        val info = stack.firstOrNull { it.activity == activity }
        if (info != null) {
            info.requestCode = nextRequestCode(info.requestCode)
        }
        return info?.requestCode ?: mGlobalRequestCode
    }

    @JvmStatic
    fun getActivityInfo(activity: Activity): MXActivityInfo? {
        val info = stack.firstOrNull { it.activity == activity }
        return info
    }

    private fun nextRequestCode(currentRequestCode: Int): Int {
        // At Int.MAX_VALUE it returns to mGlobalRequestCode instead of overflowing into negative
        // values.
        return if (currentRequestCode < Int.MAX_VALUE) {
            currentRequestCode + 1
        } else {
            mGlobalRequestCode
        }
    }

    @JvmStatic
    fun finishActivityThenPop(cls: Class<*>) {
        // Removing through the iterator avoids a concurrent-modification failure. The later
        // onActivityDestroyed finds nothing left to remove for these activities.
        try {
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activityInfo = iterator.next()
                // Requires an exact class match, so subclasses of cls are left alone.
                if (activityInfo.activity.javaClass == cls) {
                    iterator.remove()
                    activityInfo.activity.finish()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "finishActivityThenPop error!", e)
        }
    }

    @JvmStatic
    fun pop(activity: Activity) {
        try {
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activityInfo = iterator.next()
                if (activityInfo.activity == activity) {
                    iterator.remove()
                    activityInfo.activity.finish()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "pop error!", e)
        }
    }

    @JvmStatic
    fun finishAllActivity() {
        // Only calls finish. Entries leave the stack later, when onActivityDestroyed runs for each
        // activity.
        try {
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                iterator.next().activity.finish()
            }
        } catch (e: Exception) {
            Log.e(TAG, "finishAllActivity error!", e)
        }
    }

    @JvmStatic
    fun finishOtherAllActivity(cls: Class<*>) {
        try {
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activityInfo = iterator.next()
                // Finishes every activity whose exact class differs from cls, so all instances of
                // cls survive.
                if (activityInfo.activity.javaClass != cls) {
                    activityInfo.activity.finish()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "finishOtherAllActivity error!", e)
        }
    }

    @JvmStatic
    fun exit() {
        try {
            // Activities are finished first, then the process is killed. exitProcess is reached
            // only if killProcess returns.
            finishAllActivity()
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        } catch (e: Exception) {
            Log.e(TAG, "exit error!", e)
        }
    }

    @JvmStatic
    fun registerAppStatusCallbacks(callback: AppStatusCallback) {
        // Guarded by the list's monitor, as is the snapshot taken in collectAppStatusCallbacks.
        synchronized(mAppStatusCallbacks) {
            mAppStatusCallbacks.add(callback)
        }
    }

    @JvmStatic
    fun unregisterAppStatusCallbacks(callback: AppStatusCallback) {
        synchronized(mAppStatusCallbacks) {
            mAppStatusCallbacks.remove(callback)
        }
    }

    private val componentCallbacks2: ComponentCallbacks2 = object : ComponentCallbacks2 {
        override fun onTrimMemory(level: Int) {
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
        }

        override fun onLowMemory() {
        }
    }
    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // An empty stack before the push means this is the first tracked activity, so
            // onAppStart fires. It fires again if the stack emptied earlier in the same process.
            if (stack.empty()) {
                collectAppStatusCallbacks()?.forEach { it.onAppStart() }
            }
            val activityInfo = MXActivityInfo(activity, mGlobalRequestCode)
            stack.push(activityInfo)
            createLauncher(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Drops every entry for this activity, even if pop already removed it. onAppKilled
            // fires whenever the stack is empty afterwards.
            stack.removeAll { it.activity == activity }
            if (stack.empty()) {
                collectAppStatusCallbacks()?.forEach { it.onAppKilled() }
            }
            removeLauncher(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            // Only the first resume after going to background clears the timestamp and fires
            // onAppForeground.
            if (isBackground) {
                mBeginBackgroundTime = 0
                isBackground = false
                collectAppStatusCallbacks()?.forEach { it.onAppForeground() }
            }
            // 把恢复的activity移到栈顶
            runCatching {
                if (stack.empty()) return@runCatching
                if (activity == stack.peek().activity) return@runCatching

                 // Moves the resumed entry to the top so currentActivity follows the visible
                 // activity. For example, stack [A, B] becomes [B, A] when A resumes.
                 stack.lastOrNull{
                    it.activity == activity
                }?.let{
                    stack.remove(it)
                     stack.push(it)
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // Counting starts rather than resumes keeps hand-offs from looking like backgrounding,
            // because the next activity starts before the previous one stops.
            mOnResumeCount++
        }

        override fun onActivityStopped(activity: Activity) {
            // Background is declared only when no activity remains started.
            if (--mOnResumeCount == 0) {
                isBackground = true
                mBeginBackgroundTime = System.currentTimeMillis()
                collectAppStatusCallbacks()?.forEach { it.onAppBackground() }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }
    }

    private fun collectAppStatusCallbacks(): Array<AppStatusCallback>? {
        //同步块
        synchronized(mAppStatusCallbacks) {
            // Returns a copy so the callbacks run outside the lock and may unregister themselves.
            // It returns null when none are registered, which the callers skip with ?.
            if (mAppStatusCallbacks.size > 0) {
                return mAppStatusCallbacks.toTypedArray()
            }
        }
        return null
    }

    /*-------------------- activity result --------------------*/
    fun createLauncher(activity: Activity?) {
        // Other activity types get no map entry. Each creator appends one launcher, and a repeated
        // call for the same activity appends to the existing list.
        if (activity is FragmentActivity) {
            var launcherPair = activityLauncherInfo[activity]
            if (launcherPair == null) {
                launcherPair = mutableListOf()
                activityLauncherInfo[activity] = launcherPair
            }
            for (creator in creators) {
                launcherPair.add(creator.createLauncher(activity))
            }
        }
    }

    fun removeLauncher(activity: Activity?) {
        if (activity is FragmentActivity) {
            // Removes the activity's launcher list so the map keeps no reference after the
            // activity is destroyed.
            activityLauncherInfo.remove(activity)
        }
    }


    /**
     * Each entry builds one launcher for every FragmentActivity at creation, in list order.
     */
    private val creators = mutableListOf<LauncherCreator<*, *>>()
    interface LauncherCreator<I, O> {
        fun createLauncher(activity: FragmentActivity): ActivityResultLauncher<I>
    }

    /**
     * Launcher lists keyed by activity. createLauncher fills this map and removeLauncher clears
     * entries from it.
     */
    private val activityLauncherInfo = mutableMapOf<Activity,MutableList<ActivityResultLauncher<*>>>()
}
