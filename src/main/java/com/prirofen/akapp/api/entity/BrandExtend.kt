/*
 * Immutable brand detail record holding a video, two cover URLs, an introduction, a story, an id
 * and a category code, each nullable.
 */
package com.prirofen.akapp.api.entity

import androidx.annotation.Keep

@Keep
data class BrandExtend(
    val brandVideo: String?,
    val brandIntr: String?,
    val brandId: String?,
    val frontCategoryCode: String?,
    val brandVideoCoverUrl: String?,
    val brandVideoCoverUrl2: String?,
    val brandStory: String?
) {
}
