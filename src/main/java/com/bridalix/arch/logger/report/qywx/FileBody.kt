/*
 * Holds the media_id value that a FileMessage carries.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.annotation.Keep

@Keep
data class FileBody(
        var media_id: String
)
