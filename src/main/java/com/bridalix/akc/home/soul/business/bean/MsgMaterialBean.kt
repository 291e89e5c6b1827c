package com.bridalix.akc.home.soul.business.bean

import androidx.annotation.Keep

/**
 * 消息素材信息
 */
@Keep
data class MsgMaterialBean(
    val groupMaterialNo: String?,  // 素材组编号
    val circleMaterialNo: String?  // 素材圈编号
)
