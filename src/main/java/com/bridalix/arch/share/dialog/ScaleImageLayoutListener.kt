/*
 * On the first global layout, scales the view so its height matches leftHeight, with its scaled
 * width capped at 300dp. A zero-duration AnimatorSet applies the change. Any exception is printed
 * and swallowed.
 */
package com.bridalix.arch.share.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import com.bridalix.arch.share.weight.NoScrollHVScrollView
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil

class ScaleImageLayoutListener(val leftHeight: Int, val parent: NoScrollHVScrollView, val view: View, val viewHeight: Int, val viewWidth: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val animatorSet = AnimatorSet()
            //比例
            var scale = (leftHeight / (viewHeight * 1.0f))
            var isTranslationY = false
            //如果缩小比例后宽度任然超过300，则把比例缩小
            var translationYValue = 50F
            // Example: leftHeight 600 and viewHeight 1200 give scale 0.5; with viewWidth 800 that
            // is 400px, and at 300px for 300dp the scale becomes 0.375 and the shift becomes 1200
            // - 450 = 750.
            if (viewWidth * scale > (DisplayUtils.dip2px(view.context, 300F))) {
                isTranslationY = true
                scale = (DisplayUtils.dip2px(view.context, 300F)) / (viewWidth * 1.0f)
                //截掉下边原比例
                translationYValue = viewHeight - (viewHeight * scale)
            }
            val pivotX = (viewWidth / 2).toFloat()
            var pivotY = 0f

            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, scale)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, scale)
            // When capped, the view itself is moved down by the height it lost. Otherwise the
            // parent is moved down 50px.
            val translationY = if (isTranslationY) {
                ObjectAnimator.ofFloat(view, "translationY", translationYValue)
            } else {
                ObjectAnimator.ofFloat(parent, "translationY", translationYValue).also {
                    val params = parent.layoutParams
                    // Example: scale 0.5 and viewHeight 1200 give parent height 600 + 50 = 650.
                    params.height = ((viewHeight * scale).toInt() + translationYValue).toInt()
                    parent.layoutParams = params
                }
            }

            LoggerUtil.i("DialogUtils", "scaleImageLayout,缩放比例:" + scale + "pivotX:" + pivotX + "pivotY:" + pivotY)

            // A top-center pivot keeps the scaled view anchored to its top edge and centered
            // horizontally; pivotX uses integer division.
            view.pivotX = pivotX
            view.pivotY = pivotY
            // Zero duration makes the scale and shift take effect at once instead of animating.
            animatorSet.duration = 0
            animatorSet.playTogether(scaleX, scaleY, translationY)
            animatorSet.start()

            //监听
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })

            // Unregistering makes this run only once; if an earlier step throws, this line is
            // skipped and the listener runs again on the next layout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
