/*
 * Kept request payload pairing a required query string with optional variables.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep

@Keep
data class MXBFFRequest(
        var variables: Map<String, Any?>? = null,
        var query: String
)
