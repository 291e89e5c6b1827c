/*
 * Wraps a nullable list of cart products under the field cartproducts.
 */
package com.prirofen.akapp.business.cart.entity

import androidx.annotation.Keep
import com.prirofen.akapp.api.entity.CartProduct

@Keep
data class RecycleCartProduct(var cartproducts: List<CartProduct>?)
