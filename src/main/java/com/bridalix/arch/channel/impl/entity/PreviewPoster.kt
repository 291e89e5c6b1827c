/*
 * Adds product, conference and activity ids that safeContentId falls back to.
 */
package com.bridalix.arch.channel.impl.entity

import androidx.annotation.Keep

@Keep
class PreviewPoster: Poster() {
    var productId: String? = null
    var conferenceId: String? = null
    var activityId: String? = null
    var type = 0

    // contentId 为空时按 contentType 取对应的 id
    override fun safeContentId() : String? {
        // Blank includes whitespace-only. For example, contentId " " with contentType "BRAND"
        // returns conferenceId, while an unlisted type returns null.
        return if (contentId.isNullOrBlank()) {
            when (contentType) {
                "SPU_PRODUCT" -> productId
                "BRAND" , "SUPER_BRAND", "CONFERENCE3"-> conferenceId
                "ACTIVITY" -> activityId
                else -> null
            }
        } else {
            contentId
        }
    }
}
