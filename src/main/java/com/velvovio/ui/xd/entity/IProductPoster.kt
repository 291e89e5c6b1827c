/*
 * Poster data for one product: a writable product id, style and size descriptions, and the list of
 * images.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IProductPoster : IAbs {
    var productId: String?

    /**
     * 型号描述
     */
    val styleDesc: String?

    /**
     * 尺寸描述
     */
    val sizeDesc: String?

    /**
     * 列表图片地址
     */
    val imageUrls: List<String>?
}
