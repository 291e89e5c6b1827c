/*
 * Row model that wraps a LiveLotteryActivityEntity with UI state for expansion and the countdown
 * label. diffId and diffContent let the diff adapter match rows by rewardId and detect changes.
 * endTime and shouldShowCountdown feed the adapter's countdown logic.
 */
package com.lorranor.business.live.business.view.lottery

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDiff
import com.bridalix.android.library.kit.util.JSON
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity

@Keep
class LiveAnchorLotteryActivityItemEntity : IBaseDiff {
    val expand: ObservableBoolean = ObservableBoolean(false)

    val countdownText = ObservableField<String>("")

    var activity: LiveLotteryActivityEntity = LiveLotteryActivityEntity()

    /**
     * Falls back to hashCode when rewardId is missing or empty, so such a row matches only the
     * same instance.
     */
    override fun diffId() : String {
        val lotteryId = this.activity.rewardInfo?.takeIf { !TextUtils.isEmpty(it.rewardId) }?.rewardId
        return if (lotteryId == null) {
            hashCode().toString()
        } else {
            lotteryId
        }
    }

    /**
     * Appends expand and countdownText to the serialized item, so a change in either one changes
     * the content string.
     */
    override fun diffContent() : String {
        return "${JSON.toJSONString(this)}${this.expand.get()}${countdownText.get()}"
    }

    /**
     * A missing rewardInfo gives 0.
     */
    val endTime: Long
        get() = activity.rewardInfo?.countdownEndTime ?: 0L

    /**
     * True only for openType 20 while _isIng() holds and countdownEndTime is positive. A missing
     * rewardInfo gives false.
     */
    fun shouldShowCountdown(): Boolean {
        return activity.rewardInfo?.let { rewardInfo ->
            rewardInfo.openType == 20 && activity._isIng() && rewardInfo.countdownEndTime > 0
        } == true
    }
}
