/*
 * Defines an order card message body with merchant, brand, goods and order fields, all nullable
 * strings except the image list.
 */
package com.welrerio.im.akc.db.protocol.message.body

import androidx.annotation.Keep

@Keep
class TwoLevelOrderBody : IBody {
    var merchantName: String? = null

    /**
     * Each goods image is kept as a plain string in this list.
     */
    var goodsImage: List<String>? = null
    var goodsAmount: String? = null
    var orderNumber: String? = null
    var money: String? = null
    var brandName: String? = null
    var brandLogo: String? = null
    var orderStatus: String? = null
    var activityName: String? = null

    var messageId: String? = null
    /**
     * Both orderNo and orderNumber exist here; nothing in this class links or copies one into the
     * other.
     */
    var orderNo: String? = null

    /**
     * Always returns the same fixed order card label, whatever the fields hold.
     */
    override fun getDescription(): String {
        return "订单卡片"
    }
}
