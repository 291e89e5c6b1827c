/*
 * Pairs a live number with a nullable list of user codes; toString prints null and [] differently.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class UnMuteJoinAnchorBody(
    val liveNo: String? = null,
    val userCodeList: List<String>? = null
) {
    override fun toString(): String {
        return "UnMuteJoinAnchorBody(liveNo=$liveNo, userCodeList=$userCodeList)"
    }
}
