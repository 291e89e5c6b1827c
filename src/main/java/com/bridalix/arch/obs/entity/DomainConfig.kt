/*
 * Describes one storage domain by its name, endpoint and domain name.
 */
package com.bridalix.arch.obs.entity

import androidx.annotation.Keep

@Keep
data class DomainConfig(
    val domainName: String,
    val endpoint: String,
    val name: String
)
