/*
 * Holds a stream's addresses, one nullable field per protocol and scheme, each null unless given,
 * so any subset may be set.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class StreamUrl(
    val httpFlvUrl: String? = null,
    val httpsFlvUrl: String? = null,
    val rtmpUrl: String? = null,
    val httpM3u8Url: String? = null,
    val httpsM3u8Url: String? = null
) {
    override fun toString(): String {
        // Puts each field on its own line; unset fields print as the text null.
        return "StreamUrl(\n" +
                "httpFlvUrl=$httpFlvUrl,\n" +
                "httpsFlvUrl=$httpsFlvUrl,\n" +
                "rtmpUrl=$rtmpUrl,\n" +
                "httpM3u8Url=$httpM3u8Url,\n" +
                "httpsM3u8Url=$httpsM3u8Url\n" +
                ")"
    }
}
