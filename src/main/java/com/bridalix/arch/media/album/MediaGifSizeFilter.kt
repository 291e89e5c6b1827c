package com.bridalix.arch.media.album

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

/**
 * The album's GIF rule: a GIF may be picked when it is at least minWidth x minHeight px and at most
 * maxSize bytes.
 */
class MediaGifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: Item): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        val size = PhotoMetadataUtils.getBitmapBound(context.contentResolver, item.contentUri)
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return IncapableCause(
                IncapableCause.DIALOG,
                "x or y bound size should be at least ${minWidth}px and file size should be no more than ${PhotoMetadataUtils.getSizeInMB(maxSize.toLong())}M"
            )
        }
        return null
    }
}
