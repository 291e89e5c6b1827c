/*
 * Describes one piece of poster business content; every field is nullable and defaults to null.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class BizInfo (
    val contentType: String? = null,
    val contentId: String? = null,
    val templateNo: String? = null,
    val contentTypeConfig: String? = null,
    val contentDetailId: String? = null,
    var contentExtra: ContentExtra? = null,
    var contentExtraObj: ScodeBizContentExtraObj? = null
)
