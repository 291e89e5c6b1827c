package com.prirofen.akapp.business.mine.entity

import androidx.annotation.Keep

/**
 * @Description 协议中心 协议详情
 */
@Keep
data class ChangeProtocolResult(
    val content: String,
    val title: String
)
