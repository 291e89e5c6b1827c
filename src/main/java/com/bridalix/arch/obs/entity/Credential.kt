/*
 * Holds a credential's access key, secret, security token and expiry text.
 */
package com.bridalix.arch.obs.entity

import androidx.annotation.Keep

@Keep
data class Credential(
    val access: String,
    val expires_at: String,
    val secret: String,
    val securitytoken: String
)
