package com.bridalix.akc.home.soul.business.bean

import androidx.annotation.Keep

/**
 * 标题中的动态字段：占位符 {key} 替换为 value，color 为其文字颜色
 */
@Keep
data class DynamicPropertiesBean(
    val key: String?,
    val value: String?,
    val color: String?
)
