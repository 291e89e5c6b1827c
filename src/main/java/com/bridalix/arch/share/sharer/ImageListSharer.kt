/*
 * Multi-image sharer built on IntentSharer, whose builder only fixes the MIME type to images plus
 * text and constructs the sharer from itself.
 */
package com.bridalix.arch.share.sharer

import com.bridalix.arch.share.protocol.sharer.IImageListSharer

/**
 * <p>多图分享适用于短故事等连续图片分享。</p>
 *
 */
class ImageListSharer(builder: Builder): IntentSharer<ImageListSharer.Builder>(builder), IImageListSharer {

    override val sharerName: String = "ImageListSharer"

    class Builder : IntentSharer.Builder<Builder, ImageListSharer>(), IImageListSharer.IBuilder<Builder, ImageListSharer>{

        override fun getMimeType(): String? = "image/*, text/plain"

        override fun build(): ImageListSharer = ImageListSharer(this)

    }

}
