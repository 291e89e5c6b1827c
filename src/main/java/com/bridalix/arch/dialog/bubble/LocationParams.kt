/*
 * Nullable alignment direction and distance, optionally nesting another LocationParams as
 * innerParams.
 */
package com.bridalix.arch.dialog.bubble

import androidx.annotation.Keep

@Keep
data class LocationParams constructor(
    // 位置
    @AlignDirection
    var alignDirection: Int? = 3,
    var distance: Int? = 0,
    var innerParams:LocationParams? = null
)
