/*
 * Holds one filename from the upload response list; @Keep stops shrinkers removing it.
 */
package com.bridalix.arch.logger.report.api

import androidx.annotation.Keep

@Keep
class Result {
    var filename: String? = null
}
