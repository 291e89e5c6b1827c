/*
 * Wraps the applicationAuth field of the gquery response, which is null when it is absent.
 */
package com.prirofen.akapp.router

import androidx.annotation.Keep

@Keep
data class ApplicationAuthResp(
    val applicationAuth: ApplicationAuthModel?,
)
