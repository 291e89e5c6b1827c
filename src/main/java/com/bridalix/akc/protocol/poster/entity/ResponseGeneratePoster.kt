/*
 * Holds a nullable list of PosterInfoV2 and a share message, plus reassignable contentId and
 * shareT.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class ResponseGeneratePoster(val posterInfos: List<PosterInfoV2>? = null, val shareMessage: String? = null , var contentId: String? = null, var shareT: Long? = null)
