package com.velvovio.ui.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 对接口返回的转链信息中的urlShareTitle、urlShareDesc、urlShareImg字段的封装
 */
@Keep
data class UrlShareInfo(
    val urlShareTitle: String? = null,
    val urlShareDesc: String? = null,
    val urlShareImg: String? = null
): Serializable
