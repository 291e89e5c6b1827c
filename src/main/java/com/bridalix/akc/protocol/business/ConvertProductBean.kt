/*
 * Item type of the list that convertProductId returns; every id field is nullable.
 */
package com.bridalix.akc.protocol.business

import androidx.annotation.Keep

@Keep
data class ConvertProductBean(
    var activityId: String?,
    var activitySpuId: String?,
    var skcId: String?,
    var spuId: String?,
)
