/*
 * Plain nullable strings, nested in ForwardCardProps as shareCardInfo; @Keep preserves these names
 * when the app is shrunk.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardPosterCardInfo(
    var urlShareTitle: String? = null,
    var urlShareDesc: String? = null,
    var urlShareImg: String? = null,
    var urlShareUrl: String? = null,
    var scode: String? = null,
    var shareCopyWriting: String? = null
)
