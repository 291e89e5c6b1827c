/*
 * Read-only holder of nullable product routing values; @Keep stops code shrinking from removing or
 * renaming the class and its properties.
 */
package com.bridalix.akc.protocol.business

import androidx.annotation.Keep

@Keep
data class ProductRouterParams(
    val activityId: String?,
    val productId: String?,
    val selectSkuId: String?,
    val firstSalePropertyValue: String?,
    val firstImageUrl: String?
)
