/*
 * Arrow settings with defaults: alignment direction, distance and arrow resource id.
 */
package com.bridalix.arch.dialog.bubble

import androidx.annotation.Keep

@Keep
data class ArrowParams constructor(
    // 位置
    @AlignDirection
    var alignDirection: Int? = 1,
    var distance: Int? = 0,
    // 箭头的 id
    var resourceId:Int? = -1
)
