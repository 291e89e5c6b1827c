/*
 * Holds one product's id, picture and price, and its defaults allow construction with no
 * arguments.
 */
package com.velvovio.ui.xd.entity.akc

import androidx.annotation.Keep

@Keep
class ProductInfo(
    /** 商品id*/
    var productId: String = "",
    /** 商品图*/
    var productPic: String = "",

    var productPrice: Double = 0.0
)
