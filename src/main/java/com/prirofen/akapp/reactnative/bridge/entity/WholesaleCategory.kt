/*
 * Holds a wholesale category's optional code, name and type, with a count that defaults to zero.
 */
package com.prirofen.akapp.reactnative.bridge.entity

import androidx.annotation.Keep

@Keep
data class WholesaleCategory(
    val itemCode: String? = null,
    val itemName: String? = null,
    val itemType: String? = null,
    val count: Int = 0
)
