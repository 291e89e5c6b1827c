/*
 * Holds share-poster fields, most of them defaulting to empty values. Its one method chooses which
 * text to copy.
 */
package com.prirofen.akapp.web.provides.model

import androidx.annotation.Keep

@Keep
class JsSharePoster {
    var conferenceId: String? = null
    var conferenceType: Int? = null
    var image: String = ""

    var imgUrl: String = ""
    var isNewDialog: Boolean = false
    var isShowVideoLink: Boolean? = null
    var onshare: String = ""
    var onClick: String = ""
    var shareMessage: String = ""
    var toastMessage: String = ""
    var marketId: String = ""
    var marketName: String = ""
    var copyUrl: String? = ""
    var copyMessage: String? = ""
    var copyMessages: List<String> = emptyList()
    var imgUrls: List<String>? = emptyList()
    var title: String? = ""

    /**
     * Returns copyMessage when it has non-blank text, otherwise copyUrl, which may itself be null
     * or blank. For example, copyMessage "  " with copyUrl "u" gives "u".
     */
    fun getCopyMessageOrCopyUrl(): String? {
        return if (!copyMessage.isNullOrBlank()) copyMessage ?: "" else copyUrl
    }
}
