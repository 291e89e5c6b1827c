/*
 * One editable content entry ordered by contentSort; its video and related-card fields are typed
 * Any, so callers must cast them before use.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class MaterialEditInfo(
    val content: String,
    val contentSort: Int,
    val contentType: Int,
    val id: Int,
    val materialVideo: Any,
    val relationCardInfo: Any
)
