/*
 * Holds one market entry's display texts, image, links, expiry and status; @Keep preserves its
 * property names.
 */
package com.prirofen.akapp.fragment.model

import androidx.annotation.Keep

@Keep
data class AppMarketItem(
    val cornerMark: String,
    val detailUrl: String,
    val expireTime: String,
    val logo: String,
    val oauthUrl: String,
    val status: Int,
    val title: String
)
