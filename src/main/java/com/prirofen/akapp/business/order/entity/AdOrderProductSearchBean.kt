/*
 * Holds a products list of CartProduct; @Keep shields it from shrinking and renaming.
 */
package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep

import com.prirofen.akapp.api.entity.CartProduct

@Keep
class AdOrderProductSearchBean constructor(var products: List<CartProduct>)
