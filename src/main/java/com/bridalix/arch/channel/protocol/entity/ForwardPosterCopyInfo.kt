/*
 * Mutable nullable fields; data class equality compares all three values.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardPosterCopyInfo(
    var copyMessage: String? = null,
    var scode: String? = null,
    var copyMessageLink: String? = null
)
