package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

/**
 * 海报列表
 */
@Keep
data class PosterTemplateVO(
    val templateNo: String?, //模板id
    val templateName: String?,//模板名称
    val posterCode: String?,//模板code
)
