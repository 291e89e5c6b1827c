package com.bridalix.ui.statusview

import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Loading view whose frame animation follows its display state. Attaching to a window or becoming
 * VISIBLE starts the animation; detaching or any other visibility stops it. mAnimationDrawable is
 * nullable, so start and stop do nothing while it is unset.
 */
class MXLoadingView protected constructor() : RelativeLayout(null) {
    private var ivProgress: ImageView? = null
    private var txtMessage: TextView? = null

    fun setMessage(message: String?) {
        txtMessage?.text = message
    }

    fun setImage(@DrawableRes resId: Int) {
        ivProgress?.setImageResource(resId)
    }

    private var mAnimationDrawable: AnimationDrawable? = null

    /**
     * Detaching stops the animation, and onAttachedToWindow starts it again after re-attachment.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow")
        if (mAnimationDrawable != null) {
            animationStop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow")
        animationStart()
    }

    private fun animationStart() {
        Log.d(TAG, "start!")
        mAnimationDrawable?.start()
    }

    private fun animationStop() {
        if (mAnimationDrawable != null) {
            Log.d(TAG, "stop!")
            mAnimationDrawable?.stop()
        }
    }

    /**
     * INVISIBLE and GONE both take the stop branch, and setting VISIBLE again restarts the
     * animation.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            animationStart()
        } else {
            animationStop()
        }
    }

    companion object {
        private const val TAG = "MXLoadingView"
    }
}
