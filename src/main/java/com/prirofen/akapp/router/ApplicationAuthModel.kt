/*
 * Holds an application's authorization state: whether this is the first authorization, where to
 * redirect, and the granted scopes.
 */
package com.prirofen.akapp.router

import androidx.annotation.Keep

@Keep
data class ApplicationAuthModel(
    var isFirstAuth: Boolean = false,
    val redirectUri: String?,
    val scope: List<Scope>? = null,
)
