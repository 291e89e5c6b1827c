package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

/**
 * The message content the web hook posts.
 */
@Keep
data class MarkdownBody(
        var content: String
)
