/*
 * Holds the extended purchase, delivery and sharing details of one live-product SKU as a
 * Serializable value. Every field except isShare is read-only, and isShare starts as null until it
 * is set.
 */
package com.lorranor.live.sdk.business.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only onlyXDBuyDesc and onlyXDBuyTitle lack defaults, so every construction must pass both
 * strings. The nullable fields default to null and the Boolean flags default to false.
 */
@Keep
data class LiveProductSKUExtendInfo(
    val buyModel: Int? = null,
    val buyShoppingCartModel: Boolean = false,
    val creditAmount: Double? = null,
    val deliveryDesc: String? = null,
    val expiredFoodDesc: String? = null,
    val isCombination: Boolean = false,
    val isCreditExchangeProduct: Boolean = false,
    val isCrossBorder: Boolean = false,
    val isExchangeGoods: Boolean = false,
    val isFollow: Boolean = false,
    val isRuralRevitalization: Boolean = false,
    val isSupportFreightSecured: Boolean = false,
    val isVirtual: Boolean = false,
    val onlyXDBuy: Boolean = false,
    val onlyXDBuyDesc: String,
    val onlyXDBuyTitle: String,
    val productNum: String? = null,
    val productType: String? = null,
    val shareProductImage: String? = null,
    val virtualRechargeType: String? = null,
    val virtualRechargeTips: String? = null,
    var isShare: Boolean? = null, //是否分享
) : Serializable
