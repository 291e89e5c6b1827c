/*
 * Immutable WeChat profile returned by the code exchange, with every field nullable and defaulting
 * to null. getWXUserInfo reads openid, unionid, nickname and headimgurl but never reads
 * rcsTraceId.
 */
package com.prirofen.akapp.business.login.entity

import androidx.annotation.Keep

@Keep
data class WXUserInfo(
        /**
         * 微信用户的唯一标识
         */
        val openid: String? = null,
        val unionid: String? = null,
        /**
         * 微信的用户昵称
         */
        val nickname: String? = null,
        /**
         * 微信的用户头像
         */
        val headimgurl: String? = null,
        val rcsTraceId: String? = null
)
