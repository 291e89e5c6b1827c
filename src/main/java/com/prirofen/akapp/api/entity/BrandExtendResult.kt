/*
 * Wraps a single brand detail record, which may be null, in an immutable data class.
 */
package com.prirofen.akapp.api.entity

import androidx.annotation.Keep

@Keep
data class BrandExtendResult(
    val brandExtend: BrandExtend?,
) {
}
