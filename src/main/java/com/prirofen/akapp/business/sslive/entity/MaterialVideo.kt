/*
 * Pairs a video's URL with its cover image URL; both are non-null strings.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class MaterialVideo(
    val coverUrl: String,
    val videoUrl: String
)
