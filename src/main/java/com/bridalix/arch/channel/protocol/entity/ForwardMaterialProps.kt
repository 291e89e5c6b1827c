/*
 * Every field defaults to null, so instances can be built with no arguments.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardMaterialProps(
    var materialId: String? = null,
    var activitySpuId: String? = null,
    var forwardNote: Boolean?=null,
    var track: Map<String, Any>?=null
)
