/*
 * Result of a media upload; WXWebHookSendMediaObserver forwards media_id only when errcode is 0.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

@Keep
data class UploadResult(
        val errcode: Int,
        val errmsg: String?,
        val type: String?,
        val media_id: String?,
        val created_at: String?
) {
    val isSuccess: Boolean
        get() = errcode == 0
}
