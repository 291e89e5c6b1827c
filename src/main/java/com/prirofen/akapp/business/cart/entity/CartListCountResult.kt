/*
 * Holds the cart's product count, which defaults to zero.
 */
package com.prirofen.akapp.business.cart.entity

import androidx.annotation.Keep

@Keep
data class CartListCountResult(var cartCount: Int? = 0)
