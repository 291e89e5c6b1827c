/*
 * Maps a response's media type to a file extension through a fixed lookup table, and wraps the
 * result in a MediaTypeResponseStr: either the type with its extension, or an EMediaCode saying
 * why no extension was found.
 */
package com.bridalix.android.library.net.file

import android.text.TextUtils
import okhttp3.MediaType

/**
 * @brief alternative content-type conversion type
 */
private val availableContentTypes: Map<String, String> = mapOf(
        "application/vnd.android.package-archive" to ".apk",
        "java/*" to ".class",
        "text/css" to ".css",
        "image/gif" to ".gif",
        "text/html" to ".html",
        "application/x-jpg" to ".jpg",
        "image/jpeg" to ".jpeg",
        "text/xml" to ".xml",
        "image/png" to ".png",
        "video/mpg" to ".mpeg",
        "audio/mp3" to ".mp3",
        "video/mpeg4" to ".mp4",
        "video/mp4" to ".mp4",
        "video/avi" to ".avi"
)

/**
 *
 * @return 返回自定义convent的类型适配数据。
 */
fun getAvailableContentTypes(): Map<String, String> {
    return  availableContentTypes
}

/**
 * @brief convert type transform by mediaTypeResponse
 */
fun contentTypeConvert(type: MediaType?): MediaTypeResponseStr {
    // A null MediaType becomes the text "null" here, which is not a key, so it ends in NOT_SUPPORT
    // rather than NO_TRUST.
    val value = type.toString()
    return when {
        TextUtils.isEmpty(value) -> {
            MediaTypeResponseStr(EMediaCode.NO_TRUST)
        }
        // Matching is on the whole string, e.g. "video/mp4" gives ("video/mp4", ".mp4"), while a
        // type carrying parameters such as a charset finds no key.
        availableContentTypes.containsKey(value) -> {
            val extValue = availableContentTypes[value]
            if(extValue == null) {
                MediaTypeResponseStr(EMediaCode.NULL_VALUE)
            } else {
                MediaTypeResponseStr(value, extValue)
            }
        }
        else -> MediaTypeResponseStr(EMediaCode.NOT_SUPPORT)
    }
}
