/*
 * Holds an ad space's type and ID as two mutable, non-null strings.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class AdSpaceContext(
    var adSpaceType: String,
    var adSpaceID: String
)
