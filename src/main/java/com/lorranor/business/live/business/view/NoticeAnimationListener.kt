/*
 * Animation listener that makes a marquee notice layout visible once its animation ends; the start
 * and repeat events do nothing.
 */
package com.lorranor.business.live.business.view

import android.view.View
import android.view.animation.Animation
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMarqueeNoticeLayout

class NoticeAnimationListener(private val layout: LiveMarqueeNoticeLayout) :
    Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    /**
     * Acts only on the end event, so the layout shows after the animation finishes rather than
     * when it starts.
     */
    override fun onAnimationEnd(animation: Animation) {
        layout.visibility = View.VISIBLE
    }

    override fun onAnimationStart(animation: Animation) {
    }

}
