package com.bridalix.arch.channel.protocol.entity

/**
 * What the app needs to make a poster's image for a natSaveFile request.
 */
data class PosterParams(
    val contentId: String?,
    val contentType: String?,
    val materialId: String?,
    val src: String?,
    val sid: String?,
    val skuId: String?,
    val posterCode: String?,
    val contentExtra: ChannelContentExtra?,
    val contentExtraObj: ChannelContentExtraObj?
)
