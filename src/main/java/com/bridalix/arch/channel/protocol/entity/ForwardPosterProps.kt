/*
 * Bundles the inputs for a forwarded poster: UI switches, poster images, copy-link data, plain and
 * AI share texts, queries and a tracking map, all nullable.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
data class ForwardPosterProps(
    var config: ForwardUIConfig? = null,
    var poster: ForwardPosterModel? = null,
    var copyLink: ForwardPosterCopyInfo? = null,
    var shareMessages: List<String>? = null,
    var aiShareMessages: List<String>? = null,
    var query: BizQuery? = null,
    var aiQuery: AIBizQuery? = null,
    var track: Map<String, Any>? = null,
)
