/*
 * Immutable holder for accept data; every field is nullable and defaults to null.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class AcceptJoinAnchorBody(
    val liveNo: String? = null,
    val userCode: String? = null,
    val nickName: String? = null,
    val pullStreamUrl: StreamUrl? = null,
    val blendPullStreamUrl: StreamUrl? = null
) {
    /**
     * Leaves out nickName, and a newline comes before each stream URL field.
     */
    override fun toString(): String {
        return "AcceptJoinAnchorBody(liveNo=$liveNo, userCode=$userCode, \npullStreamUrl=$pullStreamUrl, \nblendPullStreamUrl=$blendPullStreamUrl)"
    }
}
