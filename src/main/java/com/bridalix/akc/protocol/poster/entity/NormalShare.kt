package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

/**
 * 普通分享信息
 *
 * @property adSpaceContext 营销位
 * @property withForwarder 支持转发，0 不支持 默认，1支持
 * @property withPreview 点击预览，0 不支持
 */
@Keep
data class NormalShare(
    var envContext: EnvContext,
    var contentContext: ContentContext,
    var carrierContext: CarrierContext,
    var adSpaceContext: AdSpaceContext? = null,
    var withForwarder: Int = 0,
    var withPreview: Int? = null
)
