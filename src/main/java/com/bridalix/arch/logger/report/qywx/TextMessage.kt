/*
 * Webhook payload with msgtype defaulting to "text" and a TextBody.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

@Keep
data class TextMessage(
        val msgtype: String = "text",
        val text: TextBody
)
