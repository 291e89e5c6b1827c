/*
 * Holds a liveNo and a list of user codes, both defaulting to null.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class MuteJoinAnchorBody(
    val liveNo: String? = null,
    val userCodeList: List<String>? = null
)
