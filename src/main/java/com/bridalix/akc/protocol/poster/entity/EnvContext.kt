/*
 * Mutable environment data for a share. Only bizSubCategory and createTime have no defaults, so
 * every caller must pass them explicitly.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class EnvContext(
    // 业务品类
    var bizCategory: String = "XD",
    // 子品类
    var bizSubCategory: String,
    var terminalType: String = "android",
    var createTime: Long,
    var sourceScene: String? = null,
    var sourceSceneId: String? = null,
    var shareFrom: String = "MANUAL",
    var scodeType: String = "SHARE",
    // 分享位置
    var shareLocation: String? = null
)
