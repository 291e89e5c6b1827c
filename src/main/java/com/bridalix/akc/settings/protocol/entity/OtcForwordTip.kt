/*
 * Nullable pieces of a forward tip: a preface, an appellation, content lines and a named protocol
 * link.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
data class OtcForwordTip(
    val preface: String?,//前言文字
    val appellation: String?,//称呼
    val content: List<String>?,//文案内容
    val protocolLinkUrl: String?,//协议链接地址
    val protocolName: String?,//协议名称
)
