/*
 * Wraps a media file given as a Uri, URL string or File, and reads video facts from it with
 * MediaMetadataRetriever opened on a read-mode file descriptor. Each of cover, size and duration
 * opens its own retriever on every access and releases it in a finally block, so repeated reads
 * reopen the file each time. Failures are logged and turned into null, a zeroed array or 0 instead
 * of being thrown.
 */
package com.bridalix.arch.media.io

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bridalix.arch.logger.core.MXLog
import java.io.File

class MXVideoFile : MXMediaFile {

    override val defaultExtension = "mp4"

    constructor(uri: Uri) : super(uri)
    constructor(url: String) : super(url)
    constructor(file: File) : super(file)

    /**
     * Returns null when no descriptor can be opened or when setting the data source throws; the
     * caller owns the retriever it gets back and must release it.
     */
    private fun getMediaMetadataRetriever(): MediaMetadataRetriever? {
        try {
            val fileDescriptor =
                getFileDescriptor("r")?.fileDescriptor ?: return null
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(fileDescriptor)
            return mediaMetadataRetriever
        } catch (e: Exception) {
            MXLog.e(TAG, "getMediaMetadataRetriever error!", e)
        }
        return null
    }

    /**
     * Grabs one frame from the retriever and writes the bitmap into a newly created MXImageFile
     * through that file's write stream; a missing frame or any exception yields null.
     */
    val cover: MXImageFile? get() {
        val mediaMetadataRetriever = getMediaMetadataRetriever() ?: return null
        try {
            val frame: Bitmap = mediaMetadataRetriever.frameAtTime ?: return null
            val imageFile = MXImageFile.create()
            imageFile.openWriteStream()?.use { outputStream ->
                outputStream.write(frame)
            }
            return imageFile
        } catch (e: Exception) {
            MXLog.e(TAG, "getCover, failed!", e)
        } finally {
            mediaMetadataRetriever.release();
        }
        return null
    }

    /**
     * Returns the pair as width then height. Each entry stays 0 when the key is missing or not an
     * integer, so "1920" and "1080" give [1920, 1080], while a missing height gives [1920, 0].
     */
    val size: IntArray get() {
        val size = intArrayOf(0, 0)
        val mediaMetadataRetriever = getMediaMetadataRetriever() ?: return size
        try {
            size[0] = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toIntOrNull() ?: 0
            size[1] = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            MXLog.e(TAG, "getSize error!", e)
        } finally {
            mediaMetadataRetriever.release()
        }
        return size;
    }

    /**
     * The value is the METADATA_KEY_DURATION value in milliseconds. A non-numeric value makes
     * toLong throw, which is logged and leaves 0.
     */
    val duration: Long get() {
        val mediaMetadataRetriever = getMediaMetadataRetriever() ?: return 0L
        var duration: Long = 0
        try {
            mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.let {
                duration = it.toLong()
            }
        } catch (e: Exception) {
            MXLog.e(TAG, "getDuration error!", e)
        } finally {
            mediaMetadataRetriever.release()
        }
        return duration
    }

    companion object {
        private const val TAG = "MXVideoFile"
    }

}

/**
 * These are shorthands that build an MXVideoFile straight from a Uri or File.
 */
fun Uri.toVideoFile() = MXVideoFile(this)
fun File.toVideoFile() = MXVideoFile(this)
