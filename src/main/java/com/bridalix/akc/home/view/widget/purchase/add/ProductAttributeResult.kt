/*
 * Carries one batch of SKU attribute rows together with their group material number, both
 * nullable.
 */
package com.bridalix.akc.home.view.widget.purchase.add

import androidx.annotation.Keep

@Keep
data class ProductAttributeResult(
    var skuBaseInfoVOS: List<ProductAttributeBean>? = null,
    var groupMaterialNo: String? = null
)
