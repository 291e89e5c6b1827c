/*
 * Saves JPEG images to the shared image collection. Images are inserted under the external images
 * Uri, and after the bytes are written, setExif stamps the capture time into the file's EXIF data.
 * The base class's write methods call setExif just before update.
 */
package com.bridalix.arch.storage.handler.album

import android.annotation.SuppressLint
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.protocol.MXStorageFileType
import java.text.SimpleDateFormat
import java.util.Date

internal class ImageStoreDelegate : AbsStoreDelegate() {

    companion object {
        private val defaultFileType = MXStorageFileType.IMAGE_JPG
    }

    override val defaultFileType: MXStorageFileType
        get() = Companion.defaultFileType

    @SuppressLint("SimpleDateFormat")
    override fun setExif(uri: Uri, time: Long) {
        try {
            // The last path segment is used only in the log line.
            val mediaId = uri.pathSegments.last();
            // These are the EXIF date layouts. The times are formatted in the device's default
            // time zone.
            val sdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
            @SuppressLint("SimpleDateFormat") val sdfSSS = SimpleDateFormat("SSS")
            // The ExifInterface constructor that takes a file descriptor is used only from N on.
            // On older versions, only the log line runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MXApp.getContext().contentResolver.openFileDescriptor(uri, "rw")?.use {
                    with(it) {
                        ExifInterface(fileDescriptor).apply {
                            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, sdf.format(Date(time)))
                            setAttribute(ExifInterface.TAG_DATETIME, sdf.format(Date(time)))
                            // The "SSS" pattern keeps only the millisecond part: a time ending in
                            // 123 ms writes "123".
                            setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL, sdfSSS.format(time))
                            saveAttributes()
                        }
                    }
                }
            }
            MXLog.i("ImageStorage", "setMeteData, id=$mediaId, time=$time")
        } catch (e: Exception) {
            MXLog.e("ImageStorage", "setMeteData, failed!", e)
        }
    }

    override fun insertContentValues(values: ContentValues): Uri? {
        return MXApp.getContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }


}
