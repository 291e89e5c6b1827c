package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

/**
 * 海报信息
 *
 * @property imageUrl 图片链接
 * @property style 海报样式相关
 * @property templateNo 模板代号
 * @property customize 是否自定义模板
 */
@Keep
data class PosterInfoV2(
    val imageUrl: String? = null,
    val style: PosterStyle? = null,

    // 分享码
    val scode: String? = null,

    // 海报类型
    val posterType: String? = null,

    // 模板代号
    val templateNo: String? = null,

    // 自定义模板
    val customize: Boolean? = null,
)
