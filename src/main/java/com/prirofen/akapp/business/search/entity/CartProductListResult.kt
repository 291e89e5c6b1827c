/*
 * Holds the cart products that the product lookup by info returns.
 */
package com.prirofen.akapp.business.search.entity

import androidx.annotation.Keep
import com.prirofen.akapp.api.entity.CartProduct

@Keep
data class CartProductListResult(
    val list: kotlin.collections.List<CartProduct>)
