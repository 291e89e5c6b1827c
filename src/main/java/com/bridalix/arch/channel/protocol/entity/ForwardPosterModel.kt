/*
 * Wraps an optional list of ForwardPosterInfo entries, one per poster image.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardPosterModel (
    var posterInfos: List<ForwardPosterInfo>? = null
)
