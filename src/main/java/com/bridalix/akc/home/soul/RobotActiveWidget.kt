/*
 * Shows a robot dialog bubble that slides in, blinks and can close itself. show() binds the
 * RobotViewModel and plays the right-in animation. When that ends, a positive duration starts a
 * one-shot timer whose runnable calls hide(). hide() plays the right-out animation, then sets the
 * view GONE and, unless forced, stops the timer and reports onFinishExit().
 */
package com.bridalix.akc.home.soul

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulRobotActiveWidgetBinding

import kotlin.jvm.JvmOverloads

/**
 * <b>@Description :</b>机器人对话框
 */
class RobotActiveWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SoulRobotActiveWidgetBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soul_robot_active_widget, this, true)

    fun show(vm: RobotViewModel, duration: Long) {
        binding.vm = vm

        val animation =
            AnimationUtils.loadAnimation(context, R.anim.soul_right_in)
        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // duration is in milliseconds; 0 or less leaves the bubble up until hide() is
                // called from outside.
                if (duration > 0) {
                    start(duration)
                }
                blinkAnimation(binding.showView)
            }

            override fun onAnimationStart(animation: Animation?) {
                // The bubble becomes visible only once the slide-in starts.
                visibility = VISIBLE
            }
        })
    }

    fun hide(forceExit: Boolean = false) {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.soul_right_out)

        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                visibility = GONE
                // A forced hide only removes the view and leaves the timer and listener as they
                // are.
                if (!forceExit) {//非强制
                    stop()
                    onRobotActiveListener?.onFinishExit()
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    /*******************************  消息气泡自动消失逻辑 *******************************/

    private var mHandler: Handler? = null
    private var isStart = false//定时器是否启动
    private var onRobotActiveListener: OnRobotActiveListener? = null
    private val runnable = Runnable {
        if (isStart) {//消息消失
            hide()
        }
    }

    /**
     * 消息开始计时（重新计时）
     */
    @Synchronized
    fun start(duration: Long) {
        // While a countdown is pending, further calls are ignored, so the first duration holds
        // until stop() runs.
        if (isStart) {
            return
        }
        // stop() nulls mHandler, so after a stop a new main-looper handler is made here.
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        } else {
            mHandler?.removeCallbacks(runnable)
        }
        mHandler?.postDelayed(runnable, duration)
        isStart = true
    }

    @Synchronized
    fun stop() {
        // Drops the pending hide and clears isStart so a later show() can start a new countdown.
        mHandler?.removeCallbacks(runnable)
        mHandler = null
        isStart = false
    }

    /**
     * The cast throws if showView's background is not an AnimationDrawable.
     */
    private fun blinkAnimation(view: ImageView) {
        val background = view.background
        (background as AnimationDrawable).start()
    }

    fun setOnRobotActiveListener(l: OnRobotActiveListener) {
        this.onRobotActiveListener = l
    }

    interface OnRobotActiveListener {
        /**
         * 机器人对话框消失退出
         */
        fun onFinishExit()
    }
}
