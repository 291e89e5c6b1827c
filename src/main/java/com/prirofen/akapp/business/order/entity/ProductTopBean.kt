package com.prirofen.akapp.business.order.entity

import androidx.annotation.Keep
import com.prirofen.akapp.api.entity.Product

/**
 * An ordered product's current data, which the change-size screen opens with.
 */
@Keep
data class ProductTopBean(var product: Product?)
