/*
 * Data record for one toolbar menu entry. Child entries nest in menu, and every field except hide
 * is nullable.
 */
package com.bridalix.arch.hybrid.protocol

import androidx.annotation.Keep

@Keep
data class ToolbarMenu(
    var hide: Boolean,
    var image: String?,
    var badge: String?,
    var onclick: String?,
    var textColor: String?,
    var text: String?,
    var menu: List<ToolbarMenu>?
)
