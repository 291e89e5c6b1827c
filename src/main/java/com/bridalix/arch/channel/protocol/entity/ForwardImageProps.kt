/*
 * Holds forward-image inputs; imageUrl and imageUrls are separate nullable fields, neither
 * required.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardImageProps(
    var query: BizQuery? = null,
    var track: Map<String, Any>?=null,
    var imageUrl:String?=null,
    var imageUrls:List<String>?=null
)
