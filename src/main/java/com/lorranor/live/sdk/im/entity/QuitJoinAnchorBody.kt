/*
 * Holds a liveNo and a userCodeList; either may be null when absent.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class QuitJoinAnchorBody(
    val liveNo: String? = null,
    val userCodeList: List<String>? = null
)
