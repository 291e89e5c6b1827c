/*
 * Hosts a React Native component inside a FrameLayout. init builds a ReactDelegate from the
 * application's ReactNativeHost, loads the named component and adds its root view to fill this
 * layout. The attach and detach callbacks keep a flag. On detach the widget is hidden at once and
 * torn down 100 ms later, but only if the flag is still false, so re-attaching within that delay
 * keeps the React root alive. Teardown passes the root view and this widget's random id to
 * RNRootViewDelegate, then removes the child views and drops the delegate.
 */
package com.prirofen.akapp.rn.runtime

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.ReactApplication
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.bridalix.arch.logger.core.MXLog
import java.util.UUID

class RNWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var reactDelegate: ReactDelegate? = null
    private var componentName: String = "testRN"
    /**
     * Random for each instance; it is passed with the root view to RNRootViewDelegate.onDestroy
     * and used in the destroy log lines.
     */
    private val uniqueId = "rn_widget_${UUID.randomUUID()}"
    private var launchOptions: Bundle? = null
    private var fabricEnabled: Boolean = false

    // 添加标志位记录绑定状态
    private var isAttachedToWindow: Boolean = false

    /**
     * Until this runs the widget has no delegate and no child view. If the Application provides no
     * ReactNativeHost, the widget stays empty.
     */
    fun init(
        activity: Activity,
        componentName: String,
        launchOptions: Bundle? = null,
        fabricEnabled: Boolean = false
    ) {
        this.componentName = componentName
        this.launchOptions = launchOptions
        this.fabricEnabled = fabricEnabled
        initializeReactDelegate(activity)
    }

    /**
     * 初始化 React Native 组件
     */
    private fun initializeReactDelegate(activity: Activity) {
        try {
            val reactNativeHost = getReactNativeHost(activity)
            if (reactNativeHost != null) {
                reactDelegate = ReactDelegate(
                    activity,
                    reactNativeHost,
                    componentName,
                    launchOptions,
                    fabricEnabled
                )
                reactDelegate?.loadApp()
                // Read after loadApp, because in ReactDelegate it is loadApp that creates and
                // starts the root view.
                reactDelegate?.reactRootView?.let { reactRootView: ReactRootView ->
                    addView(
                        reactRootView, LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, which leaves the widget without content.
            MXLog.e("RNWidget", "初始化 React Native 组件失败", e)
        }
    }

    /**
     * 安全获取 ReactNativeHost
     */
    private fun getReactNativeHost(context: Context): ReactNativeHost? {
        val application = context.applicationContext
        // Yields null instead of throwing when the Application does not implement
        // ReactApplication, and initialization then does nothing.
        val reactApplication = (application as? ReactApplication)

        return reactApplication?.reactNativeHost
    }

    /**
     * 隐藏组件
     */
    private fun hide() {
        visibility = GONE
    }

    /**
     * 安全销毁 React Native 组件
     */
    private fun destroy() {
        try {
            RNRootViewDelegate.onDestroy(reactDelegate?.reactRootView, uniqueId)
            removeAllViews()
            reactDelegate = null
            MXLog.i(
                "RNWidget",
                "destroy completed for componentName=$componentName, uniqueId=$uniqueId"
            )
        } catch (e: Exception) {
            MXLog.e("RNWidget", "destroy error for componentName=$componentName", e)
        }
    }

    /**
     * 当视图添加到窗口时被调用
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindow = true
    }

    /**
     * 当视图从窗口移除时被调用
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachedToWindow = false
        hide()
        // 延迟销毁，期间若重新附加到窗口则不销毁
        postDelayed({
            // onAttachedToWindow sets the flag back to true if the view was re-added before this
            // runs, which cancels the teardown.
            if (!isAttachedToWindow) {
                destroy()
            }
        }, 100)
    }
}
