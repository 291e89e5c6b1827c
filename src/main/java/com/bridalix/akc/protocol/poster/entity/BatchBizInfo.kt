/*
 * Pairs one content type and its config with a nullable list of content IDs.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class BatchBizInfo(
    var contentType: String,
    var contentIds: List<String>?,
    var contentTypeConfig: String
)
