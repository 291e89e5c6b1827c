/*
 * Bundles the required carrier, environment and content contexts; only bizInfo may be omitted, and
 * it defaults to null.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class BatchPosterRequest(
    var bizInfo: BatchBizInfo? = null,
    var carrierContext: CarrierContext,
    var envContext: EnvContext,
    var contentContext: ContentContext
)
