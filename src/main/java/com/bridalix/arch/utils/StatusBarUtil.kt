/*
 * Helpers that lay an activity's content under a transparent status bar and choose the status bar
 * icon colour, plus a lookup of the status bar height. The three-argument overload handles API 23
 * and up and hands older devices to the two-argument one. Both overloads call requestFeature, so
 * they must run before the activity's content view is set. setLightStatusBar writes the whole
 * systemUiVisibility value, so any flags meant to combine with it have to be added after it.
 */
package com.bridalix.arch.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {
    @JvmStatic
    fun getStatusHeight(context: Context): Int {
        val resources = context.resources
        return try {
            // getIdentifier returns 0 when the framework has no such dimension, and
            // getDimensionPixelSize(0) then throws Resources.NotFoundException, which the catch
            // turns into a height of 0.
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }


    /**
     * 设置窗口全屏布局，并且状态栏透明，设置导航栏颜色（手机底部虚拟导航栏）
     *
     * @param activity 设置状态栏的Activity
     * @param transparentNavigationBar 是否设置透明的导航栏
     * @param lightStatusBar 是否使用深色的状态栏字体图标
     */
    @JvmStatic
    fun setStatusBarOverWindow(
        activity: Activity,
        transparentNavigationBar: Boolean,
        lightStatusBar: Boolean
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.run {
                // Window.requestFeature throws once content has been added, which is why callers
                // invoke this before setContentView.
                requestFeature(Window.FEATURE_NO_TITLE)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // Every assignment to systemUiVisibility replaces the whole value. The navigation
                // branch below adds its flags to the value set here, keeping the light-status flag.
                setLightStatusBar(activity, lightStatusBar)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                // When false, the navigation bar keeps its current colour and content stays above
                // it.
                if (transparentNavigationBar) {
                    navigationBarColor = Color.TRANSPARENT
                    decorView.systemUiVisibility = decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        } else {
            // Below API 23 lightStatusBar is dropped, since the two-argument overload never sets
            // the icon colour.
            setStatusBarOverWindow(activity, transparentNavigationBar)
        }
    }

    /**
     * 设置窗口全屏布局，并且状态栏透明，设置导航栏颜色（手机底部虚拟导航栏）
     *
     * @param activity 设置状态栏的Activity
     * @param transparentNavigationBar 是否设置透明的导航栏
     */
    @JvmStatic
    fun setStatusBarOverWindow(activity: Activity, transparentNavigationBar: Boolean) {
        activity.window.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // LAYOUT_FULLSCREEN draws content behind the status bar; LAYOUT_STABLE lays content
            // out as if the bars were shown.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            if (transparentNavigationBar) {
                navigationBarColor = Color.TRANSPARENT
                // A plain assignment: the result is the same two layout flags plus
                // LAYOUT_HIDE_NAVIGATION, so content also extends under the navigation bar.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * 设置状态栏字体图标颜色，仅在6.0以上版本生效
     *
     * @param activity 设置状态栏的Activity
     * @param lightStatusBar 是否使用深色的状态栏字体图标
     */
    @JvmStatic
    fun setLightStatusBar(
        activity: Activity?,
        lightStatusBar: Boolean
    ) {
        activity?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (lightStatusBar) {
                    // Both branches replace every systemUiVisibility flag set earlier, keeping
                    // only the FULLSCREEN and STABLE layout flags plus LIGHT_STATUS_BAR when
                    // requested. A null activity or an API level below 23 leaves the window
                    // unchanged.
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }
}
