/*
 * Serializable, mutable holder of an image URL and an scode, both nullable.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PosterResult(var imageUrl: String? = "",
                        var scode: String? = "") : Serializable
