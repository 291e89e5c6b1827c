/*
 * Top-level temporary token response, with optional credentials and optional domain configs.
 */
package com.bridalix.arch.obs.entity

import androidx.annotation.Keep

@Keep
data class TokenResp(
    val authResp: AuthResp?,
    val domainConfigs: List<DomainConfig>?
)
