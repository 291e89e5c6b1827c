/*
 * Pairs a liveNo with a single userCode, each defaulting to null.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class RejectJoinAnchorBody(
    val liveNo: String? = null,
    val userCode: String? = null
)
