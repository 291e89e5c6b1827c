/*
 * Immutable pair of a non-null tab item list, tapList, and a non-null collectLink string.
 */
package com.prirofen.akapp.api.entity

import androidx.annotation.Keep
import com.prirofen.akapp.entity.TabItem

@Keep
data class DiscoverTabListBean(val tapList: List<TabItem>, val collectLink: String)
