/*
 * Maps a live status code to its label: 10 is a preview, 20 is live now, and any other value, null
 * included, is a replay.
 */
package com.prirofen.akapp.sisilive

import kotlin.jvm.JvmStatic

object LiveBizUtils {
    @JvmStatic
    fun getLiveStatus(liveStatus: Int?): String {
        return when (liveStatus) {
            10 -> {
                // 直播预告
                "直播预告"
            }
            20 -> {
                // 直播中
                "直播中"
            }
            else -> {
                // 直播回看
                "直播回看"
            }
        }
    }
}
