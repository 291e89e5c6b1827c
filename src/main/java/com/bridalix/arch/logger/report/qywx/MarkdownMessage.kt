/*
 * Webhook payload with msgtype defaulting to "markdown" and a MarkdownBody, as built by
 * sendMarkDown.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

@Keep
data class MarkdownMessage(
        val msgtype: String = "markdown",
        val markdown: MarkdownBody
)
