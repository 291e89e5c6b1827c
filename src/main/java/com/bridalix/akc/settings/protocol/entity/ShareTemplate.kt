/*
 * Holds one share template's type number, poster code, name, default flag and extension configs;
 * every field may be null.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
data class ShareTemplate(
    /**
     * 模版类型编号
     */
    val templateNo:String?,
    /**
     * 海报编号
     */
    val posterCode:String?,
    /**
     * 模版名称
     */
    val templateName:String?,
    /**
     * 是否默认模版true:是
     */
    val defaultTemplate:Boolean?,
    /**
     * 二维码配置扩展字段集合
     */
    val extendConfigs:List<ExtendConfigs>?,
)
