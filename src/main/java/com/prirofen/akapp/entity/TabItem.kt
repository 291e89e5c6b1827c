/*
 * Describes one tab by number, name, links, page type and item count, with -1 and empty strings as
 * defaults.
 */
package com.prirofen.akapp.entity

import androidx.annotation.Keep

@Keep
data class TabItem(
    val tabNo: Int = -1,
    val tabName: String = "",
    val h5Link: String = "",
    val secondLink: String = "",
    val pageType: Int = -1,
    var newItemCount: Int = -1,
) {
    annotation class TabType {
        companion object {
        }
    }

    companion object {
    }
}
