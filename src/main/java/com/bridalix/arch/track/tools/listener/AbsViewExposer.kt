/*
 * Tracks whether a view stays exposed to the user long enough to count as an impression, driven by
 * lifecycle callbacks. onResume checks exposure and starts a countdown on the main-thread handler,
 * while onPause and onDestroy cancel it. When the countdown runs, the view is checked again and
 * either reported to the listener as exposed or cancelled. The exposing flag is shared by these
 * paths so that only one countdown is pending at a time.
 */
package com.bridalix.arch.track.tools.listener

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bridalix.arch.logger.core.MXLog

/**
 * 基于View的曝光统计
 */
abstract class AbsViewExposer<T : View, E : AbsViewExposer.OnViewExposeListener<T>?, R : AbsViewExposer<T, E, R>> :
    DefaultLifecycleObserver {

    companion object {}

    protected var view: T? = null
        private set
    /**
     * Set once a countdown is posted and cleared when it is cancelled or reports; it stops a second
     * countdown from starting while one is pending.
     */
    private var exposing = false
    /**
     * Lazy, so the prefix is fixed at the first log: exposeId "a1" with name "banner" gives
     * "[a1_banner]", and a blank name gives "a1"; exposeId must be set before logging.
     */
    private val logPrefix: String by lazy {
        if (!name.isNullOrBlank()) {
            "[${exposeId}_$name]"
        } else {
            exposeId
        }
    }

    private var debug: Boolean = false
    lateinit var tag: String
        private set
    private var runnable: DelayExposeRunnable<T>? = null
    /**
     * Bound to the main looper, so countdowns run on the UI thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    internal lateinit var exposeId: String
    internal var name: String? = null
    var exposeListener: E? = null
        private set
    /**
     * Countdown delay in milliseconds; 0 posts the check without delay.
     */
    private var exposeTime: Long = 0
    internal var exposeProportion: Double = 0.0

    /**
     * 输出日志
     */
    fun logD(message: String) {
        // Debug logs are gated by debug, while logE always writes.
        if (debug) {
            MXLog.d(tag, "$logPrefix $message")
        }
    }

    fun logE(message: String, throwable: Throwable) {
        MXLog.e(tag, "$logPrefix $message", throwable)
    }

    override fun onResume(owner: LifecycleOwner) {
        logD("onResume")
        checkViewExpose()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        logD("onPause")
        onViewCancelExpose()
        exposing = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopListener()
    }

    /**
     * 停止监听
     */
    open fun stopListener() {
        try {
            logD("stopListener")
            (view?.context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
            onViewCancelExpose()
            logD("stopListener,stopped!")
        } catch (e: Exception) {
            logE("stopListener error!", e)
        }
    }

    open fun checkViewExpose(): Boolean {
        var inView = false
        try {
            // A null view counts as not exposed and cancels any pending countdown.
            inView = view?.isExposeToUser(exposeProportion) ?: false
            if (inView) {
                onViewBeginExpose()
            } else {
                onViewCancelExpose()
            }
        } catch (e: Exception) {
            logE("checkViewExpose error!", e)
        }
        return inView
    }

    /**
     * view可见，开始倒计时
     */
    open fun onViewBeginExpose() {
        // Guards against restarting the countdown on repeated checks while the view stays visible.
        if (!exposing) {
            logD("onViewBeginExpose")
            view?.let {
                val runnable = object : DelayExposeRunnable<T>(it) {
                    override fun onExpose(view: T, exposeTime: Long) {
                        // Re-checks when the countdown fires: if the view is still exposed, it
                        // reports with the measured elapsed time; otherwise the countdown is
                        // cancelled and the listener is told.
                        if (view.isExposeToUser(exposeProportion)) {
                            exposing = false
                            onViewExposed(view, exposeTime)
                        } else {
                            onViewCancelExpose()
                        }
                    }
                }
                postDelayed(runnable, exposeTime)
                this@AbsViewExposer.runnable = runnable
                exposeListener?.onViewBeginExpose(it)
            }
            exposing = true
        }
    }

    fun postDelayed(runnable: AbsViewExposer.DelayExposeRunnable<T>, time: Long) {
        // For example, 500 posts after 500 ms, while 0 or a negative value posts on the next loop
        // pass.
        if (time > 0L) {
            handler.postDelayed(runnable, time)
        } else {
            handler.post(runnable)
        }

    }

    fun removeCallbacks(runnable: AbsViewExposer.DelayExposeRunnable<T>) {
        handler.removeCallbacks(runnable)
    }

    /**
     * 曝光达到事件，回调
     */
    fun onViewExposed(view: T, exposeTime: Long) {
        logD("onViewExposed, ${exposeTime}ms")
        exposeListener?.onViewExposed(view, exposeTime)
    }

    /**
     * 取消倒计时
     */
    open fun onViewCancelExpose() {
        // The listener hears a cancel only if a countdown was pending, so repeated calls are
        // quiet.
        if (exposing) {
            logD("onViewCancelExpose")
            runnable?.let {
                handler.removeCallbacks(it)
                runnable = null
            }
            view?.let {
                exposeListener?.onViewCancelExpose(it)
            }
            exposing = false
        }
    }

    interface OnViewExposeListener<V> {
        fun onViewBeginExpose(view: V)
        fun onViewExposed(view: V, exposeTime: Long)
        fun onViewCancelExpose(view: V)
    }

    abstract class DelayExposeRunnable<T : View>(private val view: T) : Runnable {
        /**
         * Captured when the runnable is created, so a 500 ms delay reports the actual elapsed
         * time, usually a little over 500 ms.
         */
        private val beginExposeTime = System.currentTimeMillis()
        fun exposeTime() = System.currentTimeMillis() - beginExposeTime
        override fun run() {
            onExpose(view, exposeTime())
        }

        abstract fun onExpose(view: T, exposeTime: Long)

        override fun toString(): String {
            return "exposeTime=${exposeTime()}ms"
        }
    }

    abstract class Builder<B: Builder<B, R>, R : AbsViewExposer<*, *, *>> {
        private var exposeTime = 500L
        private var exposeProportion = 0.5
    }

}
