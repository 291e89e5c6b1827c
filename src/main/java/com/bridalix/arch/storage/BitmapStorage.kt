/*
 * Storage request for a bitmap. The builder collects the bitmap, its compression format, its
 * quality and a recycle flag, either one at a time or from a BitmapContent, and createHandler
 * passes them with the extra data to a BitmapHandler. Values are copied at construction, so
 * changing the builder after build() does not affect an existing storage.
 */
package com.bridalix.arch.storage

import android.graphics.Bitmap
import com.bridalix.arch.storage.handler.AbsHandler
import com.bridalix.arch.storage.handler.BitmapHandler
import com.bridalix.arch.storage.protocol.IBitmapStorage
import com.bridalix.arch.storage.protocol.obj.content.BitmapContent

class BitmapStorage(builder: Builder) : Storage(builder), IBitmapStorage {

    val bitmap: Bitmap? = builder.bitmap
    val format: Bitmap.CompressFormat = builder.format
    val quality: Int = builder.quality
    val recycle: Boolean = builder.recycle

    override fun createHandler(): AbsHandler {
        return BitmapHandler(this,bitmap,format,quality,recycle,extra)
    }

    companion object {}

    class Builder : Storage.Builder<Builder, BitmapStorage>(), IBitmapStorage.IBuilder<Builder, BitmapStorage> {

        override var storageType = 2

        var bitmap: Bitmap? = null
            private set

        /**
         * Unless set otherwise, the bitmap is stored as JPEG at quality 100 and then recycled,
         * with storage type 2.
         */
        var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            private set

        var quality: Int = 100
            private set

        var recycle: Boolean = true
            private set

        fun bitmapContent(content: BitmapContent?): Builder {
            // Inside apply the unqualified names resolve to content first, so each builder field
            // is copied from it; a null content leaves the builder unchanged.
            content?.apply {
                this@Builder.bitmap = bitmap
                this@Builder.format = format
                this@Builder.quality = quality
                this@Builder.recycle = recycle
            }
            return this
        }

        override fun bitmap(bitmap: Bitmap?): Builder {
            this.bitmap = bitmap
            return this
        }

        override fun format(format: Bitmap.CompressFormat): Builder {
            this.format = format
            return this
        }

        override fun quality(quality: Int): Builder {
            this.quality = quality
            return this
        }

        override fun recycle(recycle: Boolean): Builder {
            this.recycle = recycle
            return this
        }

        override fun build(): BitmapStorage {
            return BitmapStorage(this)
        }
    }
}
