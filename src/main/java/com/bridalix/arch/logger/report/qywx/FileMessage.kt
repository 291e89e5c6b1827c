/*
 * Webhook payload with msgtype defaulting to "file" and a FileBody.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

@Keep
data class FileMessage(
        val msgtype: String = "file",
        val file: FileBody
)
