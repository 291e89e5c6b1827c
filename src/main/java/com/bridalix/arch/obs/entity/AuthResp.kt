/*
 * Wraps the optional Credential returned with a temporary token.
 */
package com.bridalix.arch.obs.entity

import androidx.annotation.Keep

@Keep
data class AuthResp(
    val credential: Credential?
)
