/*
 * Describes one SKU with up to three sale property name and value pairs, titles, stock, sell-out
 * flag and a nested list of information entries.
 */
package com.bridalix.akc.home.view.widget.purchase.add

import androidx.annotation.Keep

/**
 * Each field is a nullable var with a default, so a no-argument instance is possible, with stock
 * at 0 and sellOut false.
 */
@Keep
data class ProductAttributeBean(

    var firstSalePropertyName :String? = null,//1-第一销售属性名称
    var firstSalePropertyValue :String? = null,//1-第一销售属性值

    var informationList: List<InformationBean>? = null,
    var merStyleNo :String? = null,
    var prodUnit :String? = null,

    var secondSalePropertyName :String? = null,//2-第二销售属性名称
    var secondSalePropertyValue :String? = null,//2-第二销售属性值

    var sellOut :Boolean? = false,
    var skuId: String?= "",
    var skuId62: String?= "",
    var stock :Int? = 0,// 实际库存
    var subTitle :String? = null, // 副标题

    var thirdSalePropertyName :String? = null,//3-第三销售属性名称
    var thirdSalePropertyValue :String? = null,//3-第三销售属性值

    var title :String? = null// 标题
){

}
