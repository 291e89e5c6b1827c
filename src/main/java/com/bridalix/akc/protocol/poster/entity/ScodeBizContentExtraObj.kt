/*
 * Adapts an optional ChannelContentExtraObj into an IContentExtraObj by copying its background
 * image and slice size info once, at construction.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep
import com.bridalix.arch.channel.protocol.entity.ChannelContentExtraObj
import com.bridalix.arch.channel.protocol.entity.IContentExtraObj

@Keep
class ScodeBizContentExtraObj(extra: ChannelContentExtraObj? = null) : IContentExtraObj {

    /**
     * A null extra leaves both fields null.
     */
    override var customBackgroundImage: String? = extra?.customBackgroundImage

    override var sliceSizeInfo: String? = extra?.sliceSizeInfo
}
