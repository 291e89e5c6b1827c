/*
 * Holds one live broadcast's status, timing and audience count, and turns them into display text.
 * Status 10 means trailer and 20 means live, and any other value counts as playback. _formatTip
 * shows the start time for trailers and the watcher count otherwise.
 */
package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep

import com.prirofen.akapp.R
import com.bridalix.android.library.kit.util.ctx.Ctx

import java.text.DecimalFormat
import java.text.SimpleDateFormat

@Keep
class YouxueLiveEntity {

    var liveStatus = 0
    var liveNo: String? = null
    var startTime: Long = 0
    var title: String? = null
    var logo: String? = null
    var desc: String? = null
    var watchNum: Long = 0

    fun _isTrailer(): Boolean {
        return liveStatus == 10
    }

    fun _isLiving(): Boolean {
        return liveStatus == 20
    }

    fun _isPlayback(): Boolean {
        return !_isLiving() && !_isTrailer()
    }

    fun _formatTip(): String? {
        return if (_isTrailer()) {
            // The Long startTime is formatted as epoch milliseconds, in the device's default time
            // zone and locale.
            val format = SimpleDateFormat("MM.dd HH:mm")
            Ctx.getContext().getString(
                    R.string.yx_live_start,
                    format.format(startTime))
        } else {
            Ctx.getContext().getString(R.string.yx_live_see_people, _formatWatchNum())
        }
    }

    /**
     * Counts of 10000 and up are shown in units of ten thousand, with at most two decimals and
     * trailing zeros dropped. For example, 12345 becomes "1.23" plus the unit string and 20000
     * becomes "2", while 9999 stays "9999".
     */
    fun _formatWatchNum(): String {
        if (watchNum >= 10000) {
            val format = DecimalFormat("#0.##")
            return format.format(watchNum.toDouble() / 10000) + Ctx.getContext().getString(R.string.yx_live_wan)
        }
        return watchNum.toString()
    }

}
