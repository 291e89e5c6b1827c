/*
 * Serializable holder for link, QR code, copy-message and share fields, all nullable and
 * defaulting to null.
 */
package com.velvovio.ui.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * scodeMap is the only var, so callers may replace it after construction.
 */
@Keep
data class LinkInfo(
    val h5QrCodeUrl: String? = null,
    val miniQrCodeUrl: String? = null,
    val h5LinkUrl: String? = null,
    val copyH5LinkUrl: String? = null,
    val h5CopyMessage: String? = null,
    val copyMiniLinkUrl: String? = null,
    val miniCopyMessage: String? = null,
    val miniLinkUrl: String? = null,
    val urlShareInfo: UrlShareInfo? = null,
    val miniCardInfo: Any? = null,
    val requestId: String? = null,
    var scodeMap: Map<String, Any>? = null,
    val shareMessages: List<String>? = null,
):Serializable
