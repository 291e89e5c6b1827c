/*
 * Reads a video file's pixel width and height with MediaMetadataRetriever and returns them as
 * [width, height], with 0 wherever a value could not be read.
 */
package com.prirofen.akapp.business.youxue.common

import android.media.MediaMetadataRetriever

class YXUtil {
    companion object {

        fun getVideoSize(filePath: String?): Array<Int?> {
            // Both slots start at 0, so a null path or any failure gives [0, 0] rather than nulls.
            val outSize = arrayOfNulls<Int>(2)
            for (i in outSize.indices) {
                outSize[i] = 0
            }

            if (filePath != null) {
                val retriever = MediaMetadataRetriever()
                try {

                    retriever.setDataSource(filePath)
                    val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    // parseInt throws on missing metadata and the catch skips the rest, so a
                    // readable width with no height gives [width, 0].
                    outSize[0] = Integer.parseInt(width)

                    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    outSize[1] = Integer.parseInt(height)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // release runs even after a failure, and its own errors are printed so the
                    // size is still returned.
                    try {
                        retriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            return outSize
        }
    }
}
