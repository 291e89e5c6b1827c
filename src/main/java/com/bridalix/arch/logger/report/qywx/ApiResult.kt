/*
 * Response of the webhook send call; success means errcode 0.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

@Keep
data class ApiResult(
        val errcode: Int,
        val errmsg: String?
) {
    val isSuccess: Boolean
        get() = errcode == 0
}
