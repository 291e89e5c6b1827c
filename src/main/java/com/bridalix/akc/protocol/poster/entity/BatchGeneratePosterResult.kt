/*
 * Wraps a nullable list of PosterResult entries for a batch.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class BatchGeneratePosterResult(
    var posterInfos: List<PosterResult>?
)
