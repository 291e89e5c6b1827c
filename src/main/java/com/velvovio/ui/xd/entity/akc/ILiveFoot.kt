package com.velvovio.ui.xd.entity.akc

import androidx.annotation.Keep
import com.velvovio.ui.xd.entity.IAbs

/**
 * productCount is a nullable String here and in ILiveTitle, so one class can implement both.
 */
@Keep
interface ILiveFoot : IAbs {
    /**
     * 1 普通图文      5秒杀（结束状态）      9倒计时（结束状态）
     * 2 拼单（单件x折）      6秒杀（倒计时）     10倒计时（未开始）
     * 3 多件x元      7秒杀（结束状态）      11倒计时（倒计时）
     */
    val imageType: Int;

    /**
     * 标签
     */
    val titleLabels: List<String>?;

    /**
     * 拼几件
     */
    val productCount: String?

    /**
     * 判断拼多件是否是N件一口价
     */
    val isNPieceXPriceWhole: Boolean
}
