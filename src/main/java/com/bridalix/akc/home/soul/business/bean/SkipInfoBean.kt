package com.bridalix.akc.home.soul.business.bean

import androidx.annotation.Keep

/**
 * 跳转信息
 */
@Keep
data class SkipInfoBean(
    val skipUrl: String?  // 跳转地址
)
