package com.prirofen.akapp.web.provides.model

import androidx.annotation.Keep

/**
 * 下单成功上报
 */
@Keep
data class TrackPurchased(
    val orderID: String,
    val purchaseType: String,
    val currencyType: String,
    val amount: Float
)
