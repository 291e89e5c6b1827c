package com.bridalix.akc.protocol.channel.entity

import androidx.annotation.Keep

/**
 * <p>
 * 分享Bean
 * </p>
 *
 */
@Keep
data class SharePanelBean(
        var image: String? = "",
        var imgUrl: String? = "",
        var onshare: String? = "",
        var onClick: String? = "",
        var isNewDialog: Boolean? = false,
        var shareMessage: String? = "",
        var toastMessage: String? = "",
        var marketId: String? = "",
        var marketName: String? = "",
        var copyUrl: String? = "",
        var copyMessage: String? = "",
        var copyMessages: List<String>? = listOf(),
        var conferenceId: String? = null,
        var conferenceType: Int? = null,
        var isShowVideoLink: Boolean? = null,
        var imgUrls: List<String>? = listOf()
) {
    /**
     * 分享文案不为空，优先使用，为空再使用链接
     */
    val copyMessageOrCopyUrl: String?
        // A null or whitespace-only copyMessage falls back to copyUrl, which is returned as is
        // even when null or empty; copyMessage "  " with copyUrl "u" gives "u".
        get() = if (copyMessage?.isNotBlank() == true) copyMessage else copyUrl
}
