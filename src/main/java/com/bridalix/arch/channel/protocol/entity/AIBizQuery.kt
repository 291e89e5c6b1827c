/*
 * Holds two optional, mutable item codes, both defaulting to null.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class AIBizQuery(
    var itemCode: String? = null,
    var activitySpuCode: String? = null
)
