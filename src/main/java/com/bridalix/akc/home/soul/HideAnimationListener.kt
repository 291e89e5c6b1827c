/*
 * Ends a MsgCardWidget exit animation by hiding its container. Unless the exit is forced, it also
 * stops the card's auto-dismiss timer and reports onFinishExit().
 */
package com.bridalix.akc.home.soul

import android.view.View
import android.view.animation.Animation

/**
 * <b>@Description :</b> 消息卡片退出动画
 */
internal class HideAnimationListener(private val widget: MsgCardWidget, private val forceExit: Boolean) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        widget.binding.container.visibility = View.GONE
        // A forced exit only hides the view and leaves the timer and listener untouched.
        if (!forceExit) {//非强制
            widget.stop()
            widget.onMsgCardListener?.onFinishExit()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
