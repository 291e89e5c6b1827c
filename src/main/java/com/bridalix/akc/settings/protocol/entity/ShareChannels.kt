/*
 * Holds one share channel's code, name and default flag, each of which may be null.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
data class ShareChannels(
    /**
     * 分享渠道编号
     */
    val shareChannelCode: String?,
    /**
     * 分享渠道名称
     */
    val shareChannelName:String?,
    /**
     * 是否默认渠道
     */
    val defaultChannel:Boolean?,
)
