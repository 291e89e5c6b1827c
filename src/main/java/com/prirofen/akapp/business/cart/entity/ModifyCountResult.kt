/*
 * Holds a count-change result: activity, sku and spu ids, stock and sku counts, and the cart
 * product ids involved, which have no default.
 */
package com.prirofen.akapp.business.cart.entity

import androidx.annotation.Keep

@Keep
data class ModifyCountResult(
        var activityId: String? = null,
        var skuId: String? = null,
        var spuId: String? = null,
        var inventoryCount: Int? = 0,
        var skuCount: Int? = 0,
        val cartProductIdList: List<String>?
)
