/*
 * Stacks a sleeping and an active robot view in one frame, both fed by one RobotViewModel; the
 * sleeping one shows first and the active one starts GONE. enterActive sets the badge state and
 * switches to the active view, and that view's onFinishExit callback brings the sleeping view
 * back. hide stops and hides whichever view is visible. Each attach to a window requests a
 * home-page message from SoulModel and passes the result to PullMessageObserver with the
 * SoulController instance.
 */
package com.bridalix.akc.home.soul

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bridalix.akc.home.soul.business.model.SoulModel

/**
 * 首页店铺管家机器人：平时休眠，收到消息后隐藏并弹出消息卡片，卡片关闭后短暂活跃再回到休眠
 */
class SoulWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val vm = RobotViewModel()
    private val sleepWidget = RobotSleepWidget(context)
    private val activeWidget = RobotActiveWidget(context)
    private var onSoulWidgetListener: OnSoulWidgetListener? = null

    init {
        activeWidget.visibility = GONE
        addView(sleepWidget, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(activeWidget, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        sleepWidget.show(vm, false)
        activeWidget.setOnRobotActiveListener(object : RobotActiveWidget.OnRobotActiveListener {
            override fun onFinishExit() {
                sleepWidget.show(vm, true)
            }
        })
        setOnClickListener {
            // Cleared before the listener runs, so a click dismisses the badge even when no
            // listener is set.
            vm.showBadge.set(false)
            onSoulWidgetListener?.onClick()
        }
    }

    /**
     * Asks once for a message to show on the home page; PullMessageObserver hands it to the
     * controller.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SoulModel.get().pullMessage(PAGE_HOME)
            .subscribe(PullMessageObserver(context, PAGE_HOME, SoulController.getInstance()))
    }

    /**
     * Hides the robot and then runs onHidden.
     */
    fun hide(onHidden: () -> Unit) {
        if (activeWidget.visibility == VISIBLE) {
            activeWidget.stop()
            activeWidget.hide(true)
        }
        if (sleepWidget.viewVisible) {
            sleepWidget.hide()
        }
        // onHidden runs in this same call once the hide calls return; it does not wait for
        // anything they start.
        onHidden()
    }

    /**
     * Shows the active robot for duration ms; it goes back to sleep when it leaves.
     */
    fun enterActive(duration: Long, showBadge: Boolean) {
        // Set before the switch so the active view, which shares vm, shows the new badge state.
        vm.showBadge.set(showBadge)
        if (sleepWidget.viewVisible) {
            sleepWidget.hide()
        }
        activeWidget.show(vm, duration)
    }

    fun setOnSoulWidgetListener(listener: OnSoulWidgetListener?) {
        this.onSoulWidgetListener = listener
    }

    fun interface OnSoulWidgetListener {
        /**
         * 点击机器人
         */
        fun onClick()
    }

    companion object {
        private const val PAGE_HOME = "首页"
    }
}
