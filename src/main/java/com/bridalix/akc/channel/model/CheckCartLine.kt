/*
 * One cart line from a product check, with its count, sku, title, cart ids and purchase limits;
 * every field is nullable.
 */
package com.bridalix.akc.channel.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CheckCartLine(
    val activityId: String?,
    val cartLineId: String?,
    val productCount: Int?,
    val productPurchaseLimit: CheckProductPurchaseLimit?,
    val productTitle: String?,
    val productUrl: String?,
    val shoppingCartIdList: List<String>?,
    val skuId: String?
): Serializable
