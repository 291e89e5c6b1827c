/*
 * Holds a poster payload for Gson mapping. contentId is protected and read through safeContentId,
 * which subclasses may override to supply fallbacks.
 */
package com.bridalix.arch.channel.impl.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridalix.arch.channel.protocol.entity.ChannelContentExtra
import com.bridalix.arch.channel.protocol.entity.ChannelContentExtraObj

@Keep
open class Poster {
    var contentType: String? = null

    /**
     * Gson accepts either spelling of the key. If both appear in one object, the value read last
     * is kept.
     */
    @SerializedName(value = "contentId", alternate = ["contentID"])
    protected var contentId: String? = null
    @SerializedName(value = "materialId", alternate = ["materialID"])
    var materialId: String? = null
    var skuId: String? = null
    var posterCode: String? = null
    var errorMsg: String? = null
    var src: String? = null
    var videoImageUrl: String? = null
    var url: String? = null
    var sid: String? = null
    var contentExtra: ChannelContentExtra? = null
    var bizContentExtraObj: ChannelContentExtraObj? = null
    /**
     * The base version returns the raw field, which may be null or blank.
     */
    open fun safeContentId() : String? {
        return contentId
    }
}
