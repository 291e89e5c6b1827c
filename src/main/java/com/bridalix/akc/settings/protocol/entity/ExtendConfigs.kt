/*
 * Kept data holder for one extended attribute config, with every field nullable.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
data class ExtendConfigs(
    val code: String?,//扩展属性配置唯一码
    val desc: String?,//说明
    val value: String?,//配置值
    val show: Boolean?//属性开关，false：隐藏该扩展属性；true：显示该扩展属性
)
