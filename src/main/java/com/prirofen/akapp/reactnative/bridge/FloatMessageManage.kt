/*
 * Shows a React Native component in a floating window, bottom-centred by default, and removes it
 * after a delay. Builder collects options into a Config and passes them to the one shared
 * instance's showWithConfig. showWithConfig builds layout params with createWindowLayoutParams and
 * adds the widget through the WindowManager. The instance tracks one window at a time: showing
 * again first dismisses the current window, and dismiss removes the view and drops the view and
 * the context reference.
 */
package com.prirofen.akapp.reactnative.bridge

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.Keep
import com.prirofen.akapp.R
import com.prirofen.akapp.rn.runtime.RNWidget
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils
import java.lang.ref.WeakReference

/**
 * React Native组件悬浮消息管理类（底部浮动消息框）
 * 支持单例模式和Builder模式，便于灵活配置
 */
class FloatMessageManage private constructor() {

    /**
     * Taken from the context of the latest showWithConfig call; dismiss removes the view through
     * this same manager.
     */
    private var windowManager: WindowManager? = null
    private var contentView: RNWidget? = null
    /**
     * Set only after addView succeeds and cleared only after removeView succeeds; dismiss acts
     * only while this is true and contentView is non-null.
     */
    private var isShowing = false
    /**
     * Weak, so the long-lived singleton does not keep the showing Activity reachable; dismiss
     * clears it.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * 配置类
     * 使用 @Keep 防止被混淆，此类用于配置悬浮消息显示参数
     */
    @Keep
    data class Config(
        /**
         * React Native 组件名称
         */
        val componentName: String,
        /**
         * 启动选项（可选）
         */
        val launchOptions: Bundle? = null,
        /**
         * 宽度（可选）
         */
        val width: Int? = null,
        /**
         * 高度（可选）
         */
        val height: Int? = null,
        /**
         * 布局对齐方式（Gravity）
         */
        val gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, // 底部居中对齐
        
        /**
         * Y 轴偏移量
         */
        val yOffset: Float = 70f,
        
        /**
         * 自动消失延迟时间（毫秒）
         */
        val autoDismissDelay: Long = 3000,
        /**
         * 窗口类型
         */
        val windowType: Int = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
        /**
         * 窗口标志
         */
        val windowFlags: Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or 
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or 
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        /**
         * 窗口动画
         */
        val animationStyle: Int = com.prirofen.akapp.R.style.BottomToastAnimation
    )

    /**
     * Builder 类 - 链式调用构建消息显示控制器
     */
    class Builder(private val context: Context, private val componentName: String) {
        /**
         * Defaults match Config's defaults. Only launch options, size and delay have setters, so
         * the other fields always keep these values when shown through a Builder.
         */
        private var launchOptions: Bundle? = null
        private var width: Int? = null
        private var height: Int? = null
        private var gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM // 底部居中对齐
        private var yOffset: Float = 70f
        private var autoDismissDelay: Long = 3000
        private var windowType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        private var windowFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or 
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or 
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        private var animationStyle = com.prirofen.akapp.R.style.BottomToastAnimation

        fun setLaunchOptions(launchOptions: Bundle?) = apply { this.launchOptions = launchOptions }
        /**
         * Values are in dp; null keeps MATCH_PARENT for width or WRAP_CONTENT for height.
         */
        fun setSize(width: Int?, height: Int?) = apply {
            this.width = width
            this.height = height
        }
        /**
         * A delay of zero or less turns off auto dismiss, so the message stays until dismiss is
         * called.
         */
        fun setAutoDismissDelay(delay: Long) = apply { this.autoDismissDelay = delay }

        fun show(): FloatMessageManage {
            val config = Config(
                componentName = componentName,
                launchOptions = launchOptions,
                width = width,
                height = height,
                gravity = gravity,
                yOffset = yOffset,
                autoDismissDelay = autoDismissDelay,
                windowType = windowType,
                windowFlags = windowFlags,
                animationStyle = animationStyle
            )
            // Always uses the shared instance, so showing from a Builder replaces any message
            // already on screen.
            return getInstance().showWithConfig(context, config)
        }
    }

    companion object {
        @Volatile
        private var instance: FloatMessageManage? = null

        fun getInstance(): FloatMessageManage {
            // Double-checked locking; @Volatile lets threads that read outside the lock see the
            // instance once it is written.
            return instance ?: synchronized(this) {
                instance ?: FloatMessageManage().also { instance = it }
            }
        }

        /**
         * 静态方法，便于 Java 调用
         */
        @JvmStatic
        fun with(context: Context, componentName: String): Builder {
            return getInstance().newBuilder(context, componentName)
        }
    }

    /**
     * 创建 Builder
     */
    fun newBuilder(context: Context, componentName: String): Builder {
        return Builder(context, componentName)
    }

    /**
     * 使用配置显示消息
     */
    fun showWithConfig(context: Context, config: Config): FloatMessageManage {
        // 防止重复显示
        if (isShowing) {
            dismiss()
        }

        // 保存当前 Context 的弱引用
        contextRef = WeakReference(context)

        // Runs before the name check, so an empty component name still dismisses the previous
        // message and updates windowManager and contextRef, but adds nothing.
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        if (config.componentName.isEmpty()) {
            return this
        }
        val reactComponent = RNWidget(context)
        // The component is initialised only for an Activity context; with any other context, the
        // widget is added uninitialised.
        if (context is Activity) {
            reactComponent.init(context, config.componentName, config.launchOptions)
        }
        contentView = reactComponent

        val params = createWindowLayoutParams(context, config)

        try {
            // If addView throws, isShowing stays false while contentView still holds the widget,
            // so a later dismiss does nothing.
            windowManager?.addView(contentView, params)
            isShowing = true
            
            // 如果设置了自动消失延迟，则延迟后自动关闭
            if (config.autoDismissDelay > 0) {
                // The callback calls dismiss() only if this message is still the one showing.
                val shownView = contentView
                contentView?.postDelayed({
                    // Example: message A is shown with a delay of 3000 ms, and message B replaces
                    // it at 1000 ms. A's callback then sees B's widget in contentView and skips
                    // the dismiss. After a manual dismiss, contentView is null, so the callback
                    // also skips it.
                    if (contentView === shownView) {
                        dismiss()
                    }
                }, config.autoDismissDelay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }

    /**
     * 创建 WindowManager 布局参数
     */
    private fun createWindowLayoutParams(context: Context, config: Config): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams().apply {
            type = config.windowType
            flags = config.windowFlags
            format = PixelFormat.TRANSLUCENT
            if(config.width != null) {
                // Example: a width of 300 dp becomes 600 px on a screen with density 2.
                this.width = SizeUtils.dp2px(config.width.toFloat())
            } else {
                this.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            if(config.height != null) {
                this.height = SizeUtils.dp2px(config.height.toFloat())
            }else{
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // With the default bottom gravity, y lifts the window up from the bottom edge; 70 dp
            // becomes 210 px at density 3.
            y = DisplayUtils.dip2px(context, config.yOffset)
            gravity = config.gravity
            windowAnimations = config.animationStyle
        }
        return params
    }

    /**
     *关闭当前显示的消息框
     */
    fun dismiss() {
        // Calling this while nothing is showing is a no-op. If removeView throws, every field
        // keeps its value, and isShowing stays true.
        if (isShowing && contentView != null) {
            try {
                windowManager?.removeView(contentView)
                isShowing = false
                contentView = null
                contextRef?.clear()
                contextRef = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
