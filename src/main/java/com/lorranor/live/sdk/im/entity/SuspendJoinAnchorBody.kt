/*
 * Carries a live number and one user code; both are nullable and default to null.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class SuspendJoinAnchorBody(
    val liveNo: String? = null,
    val userCode: String? = null
) {
    override fun toString(): String {
        return "SuspendJoinAnchorBody(liveNo=$liveNo, userCode=$userCode)"
    }
}
