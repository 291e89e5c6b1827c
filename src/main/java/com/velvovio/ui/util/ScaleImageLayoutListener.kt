/*
 * Once the view is laid out, computes one scale factor from dp sizes and applies it at once to the
 * view's X and Y scale. It then resizes the parent FrameLayout to the scaled pixel size and
 * reports the result through the optional callback. The listener removes itself after a pass that
 * succeeds, so it normally acts once. Any exception is printed, and removal is skipped in that
 * case.
 */
package com.velvovio.ui.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.DisplayUtils

/**
 * @description 布局完成后按显示高度或屏幕宽度缩放 view，并同步调整父布局尺寸
 */
class ScaleImageLayoutListener(
    private val displayHeight: Float,
    private val parent: FrameLayout,
    private val scaleCallBack: ScaleCallBack?,
    private val view: View,
    private val viewHeight: Float,
    private val viewWidth: Float
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val displayHeightPx = DisplayUtils.dip2px(MXApp.getContext(), displayHeight)
            val viewHeightPx = DisplayUtils.dip2px(MXApp.getContext(), viewHeight)
            val viewWidthPx = DisplayUtils.dip2px(MXApp.getContext(), viewWidth)
            
            val anim = AnimatorSet()
            // Content taller than it is wide is fitted to displayHeight. Other content is fitted
            // to screen width minus 80dp. For example, with a 1080px screen, density 3 and a 200dp
            // width: (1080 - 240) / 600 = 1.4.
            val scale = if (viewHeightPx > viewWidthPx)
                displayHeightPx.toFloat() / (viewHeightPx * 1f)
            else
                (DisplayUtils.getWidth(MXApp.getContext()) - DisplayUtils.dip2px(MXApp.getContext(), 80f)).toFloat() / (viewWidthPx * 1f)
            
            val xScale = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale)
            val yScale = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale)
            
            // A top-left pivot makes the view grow right and down from its origin, so it fills the
            // parent size set below.
            view.pivotX = 0f
            view.pivotY = 0f
            // Zero duration applies the scale immediately, without a visible animation.
            anim.duration = 0
            anim.playTogether(xScale, yScale)
            anim.start()
            
            val layoutParams = parent.layoutParams
            // The parent takes the scaled size, truncated to whole pixels.
            layoutParams.height = (viewHeightPx * scale).toInt()
            layoutParams.width = (viewWidthPx * scale).toInt()
            
            parent.setLayoutParams(layoutParams)
            // Removing the listener here stops the layout pass caused by setLayoutParams from
            // scaling the view again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            
            // The callback gets the scaled width in pixels and the factor used.
            scaleCallBack?.scaleResult((viewWidthPx * scale).toFloat(), scale)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
