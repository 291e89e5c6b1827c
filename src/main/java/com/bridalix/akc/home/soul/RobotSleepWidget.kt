/*
 * A horizontal container that inflates its own data-bound layout and shows or hides it with slide
 * animations. show binds the view model before revealing the view. hide slides out and then
 * removes the view from layout, and viewVisible reports the current state.
 */
package com.bridalix.akc.home.soul

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulRobotSleepWidgetBinding

class RobotSleepWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this widget at
     * construction.
     */
    private val binding: SoulRobotSleepWidgetBinding = DataBindingUtil.inflate<SoulRobotSleepWidgetBinding>(LayoutInflater.from(context), R.layout.soul_robot_sleep_widget, this, true)


    fun show(vm: RobotViewModel, animation: Boolean) {
        binding.vm = vm
        if (!animation) {
            visibility = VISIBLE
            return
        }
        // Visibility is set in onAnimationStart rather than here, so the view becomes visible as
        // the slide-in begins.
        val animation = AnimationUtils.loadAnimation(context, R.anim.soul_right_in)
        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })


    }

    fun hide() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.soul_right_out)
        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Set to GONE only after the slide-out ends, so viewVisible stays true while the
                // animation plays.
                visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })


    }

    val viewVisible
    get() = visibility == VISIBLE
}
