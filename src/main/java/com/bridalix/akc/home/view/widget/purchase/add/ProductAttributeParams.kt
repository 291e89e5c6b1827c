/*
 * Groups four optional identifiers, each null unless given, as one set of parameters.
 */
package com.bridalix.akc.home.view.widget.purchase.add

import androidx.annotation.Keep

@Keep
data class ProductAttributeParams(
    var activitySpuId :String? = null,
    var activityId :String? = null,
    var baseProductId :String? = null,
    var groupMaterialNo :String? = null
){

}
