package com.prirofen.akapp.web.provides.model

import androidx.annotation.Keep

/**
 * 下单上报
 */
@Keep
data class TrackOrder(val orderID: String, val currencyType: String, val amount: Float)
