/*
 * Holds two strings that travel together: an address and a radio list URL.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveUrlResult(
    val addr: String,
    val radioListUrl: String
)
