/*
 * Holds one code and name pair, both empty strings by default.
 */
package com.bridalix.akc.home.view.widget.purchase.add

import androidx.annotation.Keep

@Keep
data class InformationBean(
    var itemCode: String? = "", //信息code
    var itemName :String? = "" //信息名称
){
}
