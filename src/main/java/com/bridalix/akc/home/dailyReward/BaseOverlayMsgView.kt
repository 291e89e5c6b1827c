/*
 * Base view for floating message cards bound to one data model. It reads raw touch events itself
 * and turns them into press, release, click and slide-up callbacks on one listener. The down
 * position is kept to classify the release. Subclasses only inflate their layout and fill it in
 * bind.
 */
package com.bridalix.akc.home.dailyReward

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 悬浮消息视图：按下、松开、点击、上滑都交给 OnTouchViewListener
 */
abstract class BaseOverlayMsgView<T : IMessageModel>(context: Context) : FrameLayout(context) {

    private var onTouchViewListener: OnTouchViewListener? = null
    /**
     * The system's touch slop in pixels; moves within it count as still.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Screen coordinates, so the view moving during a gesture does not skew the distance.
     */
    private var downX = 0f
    private var downY = 0f

    abstract fun bind(data: T)

    fun setOnTouchViewListener(listener: OnTouchViewListener?) {
        this.onTouchViewListener = listener
    }

    /**
     * A move upward past the touch slop counts as a slide to the top; a release that stayed within
     * the slop counts as a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                onTouchViewListener?.onViewPress()
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Release is reported before the gesture is classified.
                onTouchViewListener?.onViewBack()
                // With slop 8: dy = -20 and dx = 5 is a slide up, dx = 3 and dy = 2 is a click,
                // and dx = 30 and dy = 0 is neither.
                if (dy < -touchSlop && abs(dy) > abs(dx)) {
                    onTouchViewListener?.onSlideTop()
                } else if (abs(dx) <= touchSlop && abs(dy) <= touchSlop) {
                    onTouchViewListener?.onViewClick()
                }
            }
            // A cancelled gesture only restores the view; it never clicks or slides.
            MotionEvent.ACTION_CANCEL -> onTouchViewListener?.onViewBack()
        }
        // Down is always consumed, so later moves and the release reach this view.
        return true
    }

    interface OnTouchViewListener {
        fun onViewPress()
        fun onViewBack()
        fun onViewClick()
        fun onSlideTop()
    }
}
