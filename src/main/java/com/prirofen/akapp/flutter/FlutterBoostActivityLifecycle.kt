/*
 * Turns FlutterBoost frame scheduling on and off as activities start, resume and stop, so Flutter
 * draws only while MainActivity or one of the two Flutter host activities is in front. The
 * callbacks check the activity's exact class name and then call two dispatch methods that share
 * one flag, so the plugin hears each real change of state once.
 */
package com.prirofen.akapp.flutter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.prirofen.akapp.business.home.view.MainActivity
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.flutter.runtime.MXFlutterActivity
import com.bridalix.flutter.runtime.MXFlutterTransparentActivity

class FlutterBoostActivityLifecycle : Application.ActivityLifecycleCallbacks {


    /**
     * Last state sent to the plugin. It starts false, so the first listed page to start sends
     * onForeground.
     */
    private var isPageForeground = false

    /**
     * Sends onForeground only when the flag goes from false to true; repeated calls just keep it
     * true.
     */
    private fun dispatchForegroundEvent() {
        if (!isPageForeground) {
            FlutterBoost.instance().plugin.onForeground()
            MXLog.i(TAG, "dispatchForegroundEvent, 开启帧调度")
        }
        isPageForeground = true
    }

    private fun dispatchBackgroundEvent() {
        if (isPageForeground) {
            FlutterBoost.instance().plugin.onBackground()
            MXLog.i(TAG, "dispatchBackgroundEvent, 关闭帧调度")
        }
        isPageForeground = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {


    }

    /**
     * The page being started decides the state. For example, MainActivity opening an ordinary
     * native screen ends here with onBackground, and going back sends onForeground again.
     */
    override fun onActivityStarted(activity: Activity) {
        MXLog.i(TAG, "onActivityStarted, pageName=" + activity.javaClass.name)
        if (isInnerWhitePages(activity)) {
            dispatchForegroundEvent()
        } else {
            dispatchBackgroundEvent()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        MXLog.i(TAG, "onActivityResumed, pageName=" + activity.javaClass.name)
        if (isInnerWhitePages(activity)) {
            dispatchForegroundEvent()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        MXLog.i(TAG, "onActivityPaused, pageName=" + activity.javaClass.name)
    }

    /**
     * Stopping a listed page does not stop frames by itself; onBackground is sent only when MXApp
     * reports the whole app in background.
     */
    override fun onActivityStopped(activity: Activity) {
        MXLog.i(TAG, "onActivityStopped, pageName=" + activity.javaClass.name)
        // APP从工作状态切换到后台，关闭flutter帧调度
        if (MXApp.isBackground) {
            dispatchBackgroundEvent()
            MXLog.i(TAG, "onActivityStopped,APP处理后台，关闭flutter帧调度")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

        MXLog.i(TAG, "onActivityDestroyed, pageName=" + activity.javaClass.name)
    }

    /**
     * 是否flutter生命周期管理的页面
     * 与flutter进行通知
     * 特殊页面需要到这里添加
     */
    private fun isInnerWhitePages(activity: Activity): Boolean {
        // Names are compared exactly, so a subclass of a listed activity counts as unlisted.
        if (activity.javaClass.name == MainActivity::class.java.name) {
            return true
        } else if (activity.javaClass.name == MXFlutterActivity::class.java.name ||
            activity.javaClass.name == MXFlutterTransparentActivity::class.java.name
        ) {
            // This side effect already sends onForeground for Flutter hosts, so the caller's own
            // dispatchForegroundEvent then finds the flag true and does nothing.
            dispatchForegroundEvent() // flutter页面 重置帧调度
            return true
        }
        return false
    }


    companion object {

        private val TAG = "FlutterActivityLifecycle"
    }
}
