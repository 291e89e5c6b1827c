/*
 * Implements IContentExtraObj with nullable background-image and slice-size strings, both starting
 * null.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
class ChannelContentExtraObj :IContentExtraObj{
    override var customBackgroundImage: String? = null
    override var sliceSizeInfo: String? = null
}
