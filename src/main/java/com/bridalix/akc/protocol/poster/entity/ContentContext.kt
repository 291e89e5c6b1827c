/*
 * Mutable holder of a nullable content type and id, plus optional extra data defaulting to null.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class ContentContext(
    var contentType: String?,
    var contentId: String?,
    var contentExtra: ContentExtra? = null
)
