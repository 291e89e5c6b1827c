/*
 * Declares two mutable, nullable strings: a custom background image and slice size info.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

@Keep
interface IContentExtraObj {
    var customBackgroundImage: String?
    var sliceSizeInfo: String?
}
