package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IAbs {
    /**
     *  1 普通图文      5秒杀（结束状态）      9倒计时（结束状态）
     *  2 拼单（单件x折）      6秒杀（倒计时）     10倒计时（未开始）
     *  3 多件x元      7秒杀（结束状态）      11倒计时（倒计时）
     *  23中奖拼单      8秒杀（进行中）         12倒计时（进行中）
     */
    val scheduleType: Int

    /**
     *  0：未开始，1：赠送中，2：进行中，3：已结束
     */
    val liveStatus: Int
    var forwardType: Int

    /**
     * True only when liveStatus is 2 (in progress) and scheduleType is 3 (multi-piece x yuan).
     */
    fun isPOP(): Boolean {
        return liveStatus == 2 && scheduleType == 3
    }
}
