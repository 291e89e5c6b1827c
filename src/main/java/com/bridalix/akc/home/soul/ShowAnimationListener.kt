/*
 * Runs a MsgCardWidget's entry animation: shows the container when it starts, then starts the logo
 * blink and the dismiss countdown.
 */
package com.bridalix.akc.home.soul

import android.view.View
import android.view.animation.Animation

/**
 * <b>@Description :</b> 消息卡片显示动画
 */
internal class ShowAnimationListener(private val widget: MsgCardWidget) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        widget.blinkAnimation()//开启logo闪烁动画
        // Starting here makes the dismiss delay count from when the card is fully shown.
        widget.start()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {
        widget.binding.container.visibility = View.VISIBLE
    }
}
