/*
 * The same liveNo and userCode pair as the reject body, both nullable.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class ResumeJoinAnchorBody(
    val liveNo: String? = null,
    val userCode: String? = null
)
