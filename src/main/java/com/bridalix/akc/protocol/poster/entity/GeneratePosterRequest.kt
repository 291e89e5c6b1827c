package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

/**
 * 默认海报信息
 */
@Keep
class GeneratePosterRequest(
    var envContext: EnvContext,
    var contentContext: ContentContext,
    var carrierContext: CarrierContext,
    var adSpaceContext: AdSpaceContext? = null,
    val bizInfo: BizInfo? = null
)
