/*
 * Inflates the activity row layout through data binding and gives each holder its own countdown
 * timer. Each tick writes the hours, minutes and seconds strings into the bound views, and the
 * days value is not shown. The adapter starts and cancels the timer.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.app.Activity
import android.view.ViewGroup

import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.YxItemDetailActivityBinding
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.bridalix.android.library.kit.util.DHMSCountdownTimer
import com.bridalix.android.library.kit.util.DHMSCountdownTimerListener

class YXDetailActivityHolder(activity: Activity, viewGroup: ViewGroup)
    : SimpleBindingViewHolder<YxItemDetailActivityBinding>(
        activity,
        R.layout.yx_item_detail_activity, viewGroup) {

    /**
     * One timer is created per holder and reused across every item the holder binds.
     */
    val countdownTimer: DHMSCountdownTimer? = DHMSCountdownTimer(
            object : DHMSCountdownTimerListener {
                override fun onTick(days: String?, hours: String?, minutes: String?, seconds: String?) {
                    binding?.hoursView?.text = hours
                    binding?.minutesView?.text = minutes
                    binding?.secondsView?.text = seconds
                }
            })

}
