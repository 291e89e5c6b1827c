/*
 * Request body for replacing a sku in an order or adding one, naming the target order numbers.
 */
package com.welrerio.im.akc.api.request

import androidx.annotation.Keep
import com.welrerio.im.akc.api.APIService

/**
 * @description 商品替换或加购
 */
@Keep
class ModifyOrderSkuBody{
    var akid: String?=null //akid
    /**
     * Sent as text: the numeric web channel is converted with toString when the object is created.
     */
    var webChannel: String =  APIService.getInstance().webChannel.toString()// 渠道
    var locationType: String? = null //操作区域类型
    var skuId: String? =null//变更后的sku id
    var twoOrderNo: String? = null
    var threeOrderNo: String? = null
}
