/*
 * Five nullable strings that default to null; pushStreamUrl is a plain String, unlike the
 * StreamUrl fields in the accept body.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class RequestJoinAnchorBody(
    val liveNo: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val userCode: String? = null,
    val pushStreamUrl: String? = null
)
