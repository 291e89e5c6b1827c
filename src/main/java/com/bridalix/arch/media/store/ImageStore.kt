/*
 * Saves images to the shared image collection. It supplies the image file types, the default type,
 * the insert target and the EXIF timestamps used by the base store. It also decodes data-URI-style
 * Base64 strings into a new image entry, either as a cold Observable or through a listener
 * wrapper. That wrapper does the work on the io scheduler and delivers the result on the main
 * thread.
 */
package com.bridalix.arch.media.store

import android.annotation.SuppressLint
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.util.Base64

import androidx.exifinterface.media.ExifInterface

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.protocol.exception.MXMediaException
import com.bridalix.arch.media.protocol.listener.OnSaveListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

class ImageStore : AbsStore() {
    companion object {
        /**
         * Used when a Base64 string has no ':' in front of its MIME type.
         */
        private val defaultFileType = FileType("JPG", "image/jpeg")

        private val fileTypes = mutableListOf(
                FileType("JPG", "image/jpeg"),
                FileType("JPEG", "image/jpeg"),
                FileType("GIF", "image/gif"),
                FileType("PNG", "image/png"),
                FileType("BMP", "image/x-ms-bmp"),
                FileType("WBMP", "image/vnd.wap.wbmp")
        )
    }

    /**
     * Failures reach the listener as onSuccess(null) through SaveBase64Observer, not as a separate
     * error callback.
     */
    fun saveBase64(base64: String?, listener: OnSaveListener?) {

        saveBase64(base64).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(SaveBase64Observer(listener))
    }

    /**
     * Nothing runs until the Observable is subscribed. Each exception thrown inside create ends up
     * as onError.
     */
    fun saveBase64(base64: String?): Observable<Uri> {
        MXLog.i("ImageStore", "saveBase64")
        return Observable.create { emitter ->
            if (base64.isNullOrEmpty()) {
                throw MXMediaException("base64 don't null!")
            }
            // Expected form: "<prefix>:<mime type>;<encoding>,<data>"
            val args = base64.split(";")
            // For example, "data:image/png;base64,AAAA" splits into "data:image/png" and
            // "base64,AAAA". Any parts after the second one are ignored.
            if (args.size < 2) {
                throw MXMediaException("base64 arg error")
            }
            val time = getTime()
            var mimeType = getDefaultFileType().mimeType
            var fileName = getFileName(mimeType, time)

            val info = args[0]
            val mimeIndex = info.indexOf(":")
            // With "data:image/png", mimeType becomes "image/png". The value is not checked
            // against fileTypes.
            if (mimeIndex > -1) {
                mimeType = info.substring(mimeIndex + 1)
                fileName = getFileName(mimeType, time)
            }
            val end = args[1].indexOf(",")
            if (end == -1) {
                throw MXMediaException("base64 data error,don't find value info！")
            }

            val encoding = args[1].substring(0, end)
            // The comparison ignores case, so "BASE64" is also accepted.
            if (!encoding.equals("base64", true)) {
                throw MXMediaException("encoding \"$encoding\" don't support!")
            }
            val data = args[1].substring(end + 1)

            // Input that is not valid Base64 makes decode throw, and the Observable reports that
            // as an error.
            val bytes = Base64.decode(data, Base64.DEFAULT)
            val values = createContentValues(mimeType, fileName, bytes.size.toLong(), time)

            // A null Uri from the insert is turned into an error before any data is written.
            val uri = insertContentValues(values) ?: throw MXMediaException("insert failed!")
            writeData(bytes, fileName, uri, values, time)

            MXLog.i("ImageStore", "saveBase64, fileName=$fileName, uri=$uri")
            // If the subscriber has already disposed, the image is still written but no Uri is
            // emitted.
            if (!emitter.isDisposed) {
                emitter.onNext(uri)
                emitter.onComplete()
            }
        }
    }

    override fun getDefaultFileType(): FileType {
        return defaultFileType
    }

    override fun fileTypes(): MutableList<FileType> {
        return fileTypes
    }

    @SuppressLint("SimpleDateFormat")
    override fun setExif(uri: Uri, time: Long) {
        var id = ""
        try {
            id = uri.pathSegments.last()
            val timeFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
            val subSecFormat = SimpleDateFormat("SSS")
            // Below Android N, no EXIF data is written, but the info log still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The descriptor is opened read-write so that saveAttributes can rewrite the file
                // in place. The use block closes it afterwards.
                val pfd = MXApp.getContext().contentResolver.openFileDescriptor(uri, "rw")
                pfd?.use {
                    val exifInterface = ExifInterface(it.fileDescriptor)
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, timeFormat.format(Date(time)))
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME, timeFormat.format(Date(time)))
                    exifInterface.setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL, subSecFormat.format(time))
                    exifInterface.saveAttributes()
                }
            }
        } catch (e: Exception) {
            // Any failure is logged, and the method returns early without the info log.
            MXLog.e("ImageStore", "setMeteData, failed!", e)
            return
        }

        try {
            MXLog.i("ImageStore", "setMeteData, id=$id, time=$time")
        } catch (e: Exception) {
            MXLog.e("ImageStore", "setMeteData, failed!", e)
        }
    }

    override fun insertContentValues(values: ContentValues): Uri? {
        // Returns null if the content resolver refuses the insert.
        return MXApp.getContext().contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
