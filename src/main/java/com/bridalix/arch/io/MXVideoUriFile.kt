/*
 * Reads video metadata on every property access. Each read opens a fresh MediaMetadataRetriever on
 * the uri and releases it afterwards. A missing or non-numeric value reads as 0.
 */
package com.bridalix.arch.io

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bridalix.arch.basic.MXApp

/**
 * A video behind a uri, with its duration and size read from the video itself.
 */
class MXVideoUriFile(uri: Uri) : MXUriFile(uri) {

    private fun <T> read(block: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(MXApp.getContext(), uri)
            return block(retriever)
        } finally {
            retriever.release()
        }
    }

    /** Milliseconds. */
    val duration: Long
        get() = read { it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L }

    /** [width, height]. */
    val widthAndHeight: IntArray
        get() = read {
            intArrayOf(
                it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            )
        }
}

fun Uri.toVideoUriFile() = MXVideoUriFile(this)
