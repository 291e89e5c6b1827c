/*
 * Binds activity entities into list rows that each show a countdown, and handles two tap targets
 * per row. A tap on the row opens a material page or a study tour page depending on
 * showInMaterial, and a tap on the trailer icon adds a calendar event. Each holder's timer is
 * cancelled on rebind and on recycle, so a reused row never keeps ticking for its previous item.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import android.view.ViewGroup

import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.bridalix.android.library.kit.util.FastClickJudge

class YXDetailActivityAdapter(
        private val activity: BaseBindingActivity<*>,
        private val showInMaterial: Boolean,
        private val youxueId: String?,
        private val materialId: String?)
    : BaseAdapter<YXActivityEntity, YXDetailActivityHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YXDetailActivityHolder {
        return YXDetailActivityHolder(
                activity,
                parent)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onEnterClick(adapter: YXDetailActivityAdapter, holder: YXDetailActivityHolder, v: View) {
        if (!FastClickJudge.isFastDoubleClick()) {
            val t = adapter.getItemData(holder.layoutPosition)
            if (t != null) {
                if (showInMaterial) {
                    YXBizCommonUtils.openSucaiPage(adapter.activity, t.activityId, adapter.materialId)
                } else {
                    YXBizCommonUtils.openYouxuePage(adapter.activity, t.activityId, adapter.youxueId)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBrandClick(adapter: YXDetailActivityAdapter, holder: YXDetailActivityHolder, v: View) {
        if (!FastClickJudge.isFastDoubleClick()) {
            val t = adapter.getItemData(holder.layoutPosition)
            if (t != null) {
                YXBizCommonUtils.addCalendarEvent(
                        adapter.activity, t.brandName,
                        t.startTime, t.endTime, t.activityId)
            }
        }
    }

    /**
     * Click listeners are set again on every bind, and they read the position through vh when
     * clicked.
     */
    override fun onBindViewHolder(vh: YXDetailActivityHolder, i: Int) {
        vh.binding.setActivity(getItemData(i))
        vh.binding.rootLayout.setOnClickListener { view -> onEnterClick(this, vh, view) }
        vh.binding.trailerIcon.setOnClickListener { view -> onBrandClick(this, vh, view) }

        val t = getItemData(i)
        if (t != null) {
            val ct = vh.countdownTimer
            // The timer is cancelled first, because the holder may still be counting down for the
            // item it showed before.
            ct?.cancel()
            // Finished or not-running activities show a zeroed countdown
            if ((t._isTrailer() && t.startTime <= System.currentTimeMillis()) ||
                    (t._isIng() && t.endTime <= System.currentTimeMillis()) ||
                    t._isTrailer().not() && t._isIng().not()) {
                vh.binding?.hoursView?.text = "00"
                vh.binding?.minutesView?.text = "00"
                vh.binding?.secondsView?.text = "00"
            } else {
                ct?.start(
                        if (t._isTrailer()) t.startTime else t.endTime
                )
            }
        } else {
            // For a null item the timer is only stopped, and the digit texts keep their last
            // values.
            vh.countdownTimer?.cancel()
        }
    }

    override fun onViewRecycled(holder: YXDetailActivityHolder) {
        holder.countdownTimer?.cancel()
    }
}
