package com.bridalix.akc.protocol.business

import androidx.annotation.Keep

/**
 * <p>根据原来的product id --> 转化成总结活动的product id转化class</p>
 */
@Keep
data class ConvertResult(
    var activityId: String?,
    var activitySpuId: String?,
    var converterMsg: String?,
    var isConverter: Boolean?
)
