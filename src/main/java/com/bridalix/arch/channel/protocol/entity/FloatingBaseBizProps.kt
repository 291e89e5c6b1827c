/*
 * Describes a floating layer by title, route page, source and business data, all nullable.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class FloatingBaseBizProps(
    // 浮层标题
    var title: String? = null,
    //浮层路由
    var pageName: String? = null,
    //业务名称
    var src: BizSrcEnum? = null,
    //业务数据
    var bizInfo: String? = null
)
