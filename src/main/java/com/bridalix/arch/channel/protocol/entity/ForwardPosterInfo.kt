/*
 * Holds a single poster image reference; imageUrl stays null unless set.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardPosterInfo (
    var imageUrl: String? = null,
)
