package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

/**
 * 海报信息
 */
@Keep
data class PosterInfo(
    var posterCode: String? = null,
    var posterVersion: Int?,
)
