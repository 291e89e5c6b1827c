/*
 * Describes one SKU of a product detail, with inventory, properties and both codes kept as
 * nullable strings.
 */
package com.welrerio.im.akc.api.response.smart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SKU : Serializable {
    var inventory: String? = null
    var properties: String? = null
    var skuCode: String? = null
    var skuNo: String? = null
}
