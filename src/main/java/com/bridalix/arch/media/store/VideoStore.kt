/*
 * Video version of the media store: it supplies the video file types, with MP4 as the default, and
 * inserts rows into the external video table of MediaStore. It adds title, size, width, height
 * and, from Android 10, duration to the values built by the base class. One value builder probes
 * an existing File, and the other uses only a name and a size. update probes the saved Uri and
 * then passes the values to the base update, while setExif does nothing for videos.
 */
package com.bridalix.arch.media.store

import android.annotation.SuppressLint
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.toVideoFile
import java.io.File

internal class VideoStore : AbsStore() {

    override fun getDefaultFileType(): FileType = Companion.defaultFileType

    override fun fileTypes(): MutableList<FileType> = fileTypes

    /**
     * Returns null if the resolver refuses the insert; the row goes to the external volume's video
     * collection.
     */
    override fun insertContentValues(values: ContentValues): Uri? =
        MXApp.getContext().contentResolver
            .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

    @SuppressLint("ObsoleteSdkInt")
    override fun createContentValues(file: File, mimeType: String, fileName: String, time: Long): ContentValues {
        val values = super.createContentValues(file, mimeType, fileName, time)
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        values.put(MediaStore.MediaColumns.SIZE, file.length())
        val videoFile = file.toVideoFile()
        // DURATION is only written on Q and later, so on older releases this method leaves it
        // unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DURATION, videoFile.duration)
        }
        // size is read as width at index 0 and height at index 1.
        videoFile.size.let {
            values.put(MediaStore.MediaColumns.WIDTH, it[0])
            values.put(MediaStore.MediaColumns.HEIGHT, it[1])
        }
        return values
    }

    /**
     * Used when there is no file to probe, so width, height and duration stay unset; title and
     * display name both take the given name.
     */
    override fun createContentValues(mimeType: String, fileName: String, fileSize: Long, time: Long): ContentValues {
        val values = super.createContentValues(mimeType, fileName, fileSize, time)
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.SIZE, fileSize)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        return values
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun update(values: ContentValues, uri: Uri): Int {
        // A failed probe of the Uri is logged and swallowed, so the base update still runs with
        // whatever values were put before the failure.
        try {
            val videoFile = uri.toVideoFile()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.DURATION, videoFile.duration)
            }
            videoFile.size.let {
                values.put(MediaStore.MediaColumns.WIDTH, it[0])
                values.put(MediaStore.MediaColumns.HEIGHT, it[1])
            }
        } catch (e: Exception) {
            MXLog.e("VideoStore", "update failed!", e)
        }
        return super.update(values, uri)
    }

    /**
     * Does nothing for videos, whatever the base version does.
     */
    override fun setExif(uri: Uri, time: Long) {}


    companion object {
        /**
         * Matches the first entry of fileTypes; several extensions share one MIME type, e.g. MP4
         * and M4V both map to video/mp4.
         */
        private val defaultFileType = FileType("MP4", "video/mp4")
        private val fileTypes = mutableListOf(
            FileType("MP4", "video/mp4"),
            FileType("M4V", "video/mp4"),
            FileType("3GP", "video/3gpp"),
            FileType("3GPP", "video/3gpp"),
            FileType("3G2", "video/3gpp2"),
            FileType("3GPP2", "video/3gpp2"),
            FileType("WMV", "video/x-ms-wmv")
        )
    }
}
