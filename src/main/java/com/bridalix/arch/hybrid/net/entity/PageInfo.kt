/*
 * Data record pairing a URL with an integer type and an optional md5 value.
 */
package com.bridalix.arch.hybrid.net.entity

import androidx.annotation.Keep

@Keep
data class PageInfo(
    var url: String,
    var md5: String? = null,
    var type: Int,
)
