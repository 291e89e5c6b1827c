/*
 * Holds three link strings, each defaulting to empty; liveCode alone may be null.
 */
package com.prirofen.akapp.business.mine.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
data class WechatLinkInfo( //直播信息
    val codeId: String = "",
    val liveCode: String? = "",
    val urlScheme: String = "",
)
