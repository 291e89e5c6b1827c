/*
 * Saves MP4 videos to the shared video collection. It adds title, size, duration and frame
 * dimensions to the base row both when the row is built and again in update. In update, the values
 * are read back from the written Uri before the base update clears the pending state. No EXIF data
 * is written for video.
 */
package com.bridalix.arch.storage.handler.album

import android.annotation.SuppressLint
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.io.IMXFile
import com.bridalix.arch.io.MXVideoUriFile
import com.bridalix.arch.io.toVideoUriFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.protocol.MXStorageFileType
import java.io.IOException

internal class VideoStoreDelegate : AbsStoreDelegate() {

    companion object {
        private val defaultFileType = MXStorageFileType.VIDEO_MP4
    }

    override val defaultFileType: MXStorageFileType
        get() = Companion.defaultFileType

    override fun setExif(uri: Uri, time: Long) {
    }

    override fun insertContentValues(values: ContentValues): Uri? {
        return MXApp.getContext().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    @SuppressLint("ObsoleteSdkInt")
    @Throws(IOException::class)
    override fun createContentValues(file: IMXFile, mimeType: String, fileName: String, time: Long): ContentValues {
        // super builds its row through the overridden four-argument overload below, so title, size
        // and display name come from there first and are then overwritten here from the file.
        return super.createContentValues(file, mimeType, fileName, time).apply {
            put(MediaStore.Video.Media.TITLE, file.name)
            // Unlike the base rule, SIZE is stored even when the length is 0.
            put(MediaStore.Video.Media.SIZE, file.length())
            // Any IMXFile that is not an MXVideoUriFile throws ClassCastException here.
            val videoFile = file as MXVideoUriFile
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Api 29
                put(MediaStore.Video.Media.DURATION, videoFile.duration)
            }
            val widthAndHeight = videoFile.widthAndHeight
            // Index 0 of widthAndHeight is taken as width and index 1 as height.
            put(MediaStore.Video.Media.WIDTH, widthAndHeight[0])
            put(MediaStore.Video.Media.HEIGHT, widthAndHeight[1])
        }
    }

    override fun createContentValues(mimeType: String, fileName: String, fileSize: Long, time: Long): ContentValues {
        return super.createContentValues(mimeType, fileName, fileSize, time).apply {
            put(MediaStore.Video.Media.TITLE, fileName)
            // This stores SIZE unconditionally, overriding the base rule that skips sizes of zero
            // or less.
            put(MediaStore.Video.Media.SIZE, fileSize)
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun update(values: ContentValues, uri: Uri): Int {
        try {
            // Metadata is re-read from the freshly written Uri, so the stored duration and size
            // reflect the actual output.
            val videoFile = uri.toVideoUriFile()
            with(values) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //Api 29
                    put(MediaStore.Video.Media.DURATION, videoFile.duration)
                }
                val widthAndHeight = videoFile.widthAndHeight
                put(MediaStore.Video.Media.WIDTH, widthAndHeight[0])
                put(MediaStore.Video.Media.HEIGHT, widthAndHeight[1])
            }

        } catch (e: Exception) {
            // If reading the metadata fails, the error is only logged, and the base update below
            // still runs to end the pending state.
            MXLog.e("VideoStorage", "update failed!", e)
        }
        return super.update(values, uri)
    }

}
