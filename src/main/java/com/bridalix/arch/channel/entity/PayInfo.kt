package com.bridalix.arch.channel.entity

import androidx.annotation.Keep

/**
 * 微信支付返回参数
 */
@Keep
data class PayInfo(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val `package`: String,
    val sign: String,
    val timestamp: String
)
