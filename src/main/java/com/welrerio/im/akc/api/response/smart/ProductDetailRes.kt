/*
 * Holds a product detail response: a picture URL, a name, the price and tag price as strings, a
 * user id and a nullable list of SKU entries, all nullable and mutable.
 */
package com.welrerio.im.akc.api.response.smart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ProductDetailRes : Serializable {
    var pictureUrl: String? = null
    var productName: String? = null
    var price: String? = null
    var tagPrice: String? = null
    var skuList: List<SKU>? = null
    var userId: String? = null
}
