/*
 * Nullable forward settings covering share channels, stock and selling-point display, name styles,
 * preview and activity posters. @Keep stops shrinking from stripping it.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardConfigModel(
    val shareChannels: List<ShareChannels>?,// 分享渠道配置
    val stockFlag: Int?,// 展示现货信息
    val forwardNum: Int?,// 控制卖点展示个数
    val expandStyleNickName: Int?,// 扩展信息昵称样式
    val expandStyleShopName: Int?,// 扩展信息店铺昵称样式
    val preview: Boolean?,// 预览
    val activityPoster: List<ShareTemplate>?,// 营销活动海报配置
)
