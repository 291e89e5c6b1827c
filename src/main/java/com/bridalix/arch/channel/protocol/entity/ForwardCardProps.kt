/*
 * Groups nullable inputs for forwarding a card; @Keep stops shrinkers renaming these fields.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardCardProps(
    var query: BizQuery? = null,
    var track: Map<String, Any>?=null,
    var shareCardInfo:ForwardPosterCardInfo?=null,
    var forwardChannel: String?=null
)
