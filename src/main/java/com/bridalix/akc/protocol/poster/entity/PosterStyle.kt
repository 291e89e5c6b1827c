/*
 * Nullable integer position (x, y) and size (width, height), each defaulting to null.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class PosterStyle(
        val x: Int? = null,
        val height: Int? = null,
        val width: Int? = null,
        val y: Int? = null
)
