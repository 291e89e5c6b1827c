/*
 * Mutable holder for one tip message: icon type, icon string, message text and four flags.
 */
package com.bridalix.arch.dialog.lightAlert

import androidx.annotation.Keep

@Keep
data class TipMessage(
    var iconType: Int = 0,
    var icon: String? = "",
    var message: String? = "",
    var showLoading: Boolean = false,
    var isDownloading: Boolean = false,
    var isLast: Boolean = false,
    var isPointer: Boolean = false
)
