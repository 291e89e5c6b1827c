package com.bridalix.akc.home.soul.business.bean

import androidx.annotation.Keep

/**
 * IP相关信息：顾客头像
 */
@Keep
data class IpAvatarBean(
    val userId: String?,    // 顾客ID
    val nickName: String?,  // 昵称
    val headImg: String?    // 头像
)
