/*
 * Purchase quantity limits for one cart line; each bound may be absent.
 */
package com.bridalix.akc.channel.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CheckProductPurchaseLimit(
    val minPurchaseDiffNum: Int?,
    val maxPurchaseNum: Int?,
    val minPurchaseNum: Int?
): Serializable
