/*
 * Defines the shared steps for saving a media file to the device's shared media collection. Each
 * subclass supplies the MIME type fallback, the collection to insert into and any metadata
 * writing. createContentValues builds the row, with the entry marked pending on Q and later.
 * insertContentValues turns that row into a Uri. A writeXToAlum method then streams the data to
 * the destination chosen by getMediaFile, calls setExif and ends with update, which clears the
 * pending state and pushes the values.
 */
package com.bridalix.arch.storage.handler.album

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import androidx.core.util.Consumer
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.io.IMXFile
import com.bridalix.arch.io.MXFile
import com.bridalix.arch.io.MXMimeType
import com.bridalix.arch.io.stream.MXOutputStream
import com.bridalix.arch.io.toUriFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.utils.DeviceUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

internal abstract class AbsStoreDelegate {

    companion object {}

    /**文件类型*/
    abstract val defaultFileType: MXStorageFileType

    /**主要用于根据文件类型，对文件的exif进行修改，比如添加时间戳*/
    abstract fun setExif(uri: Uri, time: Long)

    /**实现Uri插入*/
    abstract fun insertContentValues(values: ContentValues): Uri?

    fun getMimeType(file: IMXFile) = file.getMimeType(MXMimeType.parse(defaultFileType.mimeType)!!).toString()

    /**
     * Looks up the resolver from the app context on every access instead of caching it.
     */
    private val contentResolver: ContentResolver get() = MXApp.getContext().contentResolver

    /**获取媒体文件*/
    fun getMediaFile(fileName: String, uri: Uri, values: ContentValues): IMXFile {
        // Before Q, the bytes go to a plain file, and its absolute path is stored as DATA in the
        // caller's values so that update records it. From Q on, the target is the inserted Uri
        // itself and values are left unchanged.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val outputRoot = MXStorageRouter.get().getDirectory(2)
            val outputDirectory = File(outputRoot)
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs()
            }
            MXFile(outputDirectory, fileName).apply {
                MXLog.i("AbsStoreDelegate", "copyFile, dest=$absolutePath")
                values.put(MediaStore.MediaColumns.DATA, absolutePath)
            }
        } else {
            uri.toUriFile().apply {
                MXLog.i("AbsStoreDelegate", "copyFile, dest=$uri")
            }
        }
    }

    /** 添加媒体文件（File）*/
    @Throws(IOException::class)
    fun writeFileToAlum(srcFile: IMXFile, fileName: String, uri: Uri, values: ContentValues, time: Long, consumer: Consumer<Long>?) {
        // If no output stream is returned, nothing is written, setExif and update are skipped, and
        // a pending entry stays pending. setExif and update run inside `use`, after the copy but
        // before the stream closes.
        getMediaFile(fileName, uri, values)
                .outputStream()?.use {
                    it.write(srcFile, consumer)
                    setExif(uri, time)
                    update(values, uri)
                }
    }

    /**添加媒体文件*/
    @Throws(IOException::class)
    fun writeBytesToAlum(bytes: ByteArray, fileName: String, uri: Uri, values: ContentValues, time: Long, consumer: Consumer<Long>?) {
        getMediaFile(fileName, uri, values).outputStream()?.use { it ->
            it.write(ByteArrayInputStream(bytes), consumer)
            setExif(uri, time)
            update(values, uri)
        }
    }

    /**添加媒体文件*/
    @Throws(IOException::class)
    fun writeStreamToAlum(inputStream: InputStream, fileName: String, uri: Uri, values: ContentValues, time: Long, consumer: Consumer<Long>?) {
        getMediaFile(fileName, uri, values).outputStream()?.use { mxFile: MXOutputStream ->
            mxFile.write(inputStream, consumer)
            setExif(uri, time)
            update(values, uri)
        }
    }

    /**根据文件创建 ContentValues，调试模式下打印各项*/
    @Throws(IOException::class)
    open fun createContentValues(file: IMXFile, mimeType: String, fileName: String, time: Long): ContentValues {
        // The size comes from file.length(). Because the call dispatches virtually, a subclass
        // override of the four-argument overload also applies here.
        return createContentValues(mimeType, fileName, file.length(), time).apply {
            if (MXApp.debug) {
                keySet().forEach {
                    MXLog.d("AbsStoreDelegate", "createContentValues, [$it]=${get(it)}")
                }
            }
        }
    }

    /**创建 ContentValues，Q 及以上设置为 pending 状态*/
    open fun createContentValues(mimeType: String, fileName: String, fileSize: Long, time: Long): ContentValues {
        return ContentValues().apply {
            // MediaStore date columns take seconds, so milliseconds are truncated: a time of
            // 90_500 gives 90. DATE_TAKEN, by contrast, keeps milliseconds.
            val timeInSeconds = time / 1000
            put(MediaStore.MediaColumns.DATE_ADDED, timeInSeconds)
            put(MediaStore.MediaColumns.DATE_MODIFIED, timeInSeconds)
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.DATE_TAKEN, time)
                put(MediaStore.DownloadColumns.OWNER_PACKAGE_NAME, DeviceUtils.getPackageName())
                // Places the file under DCIM in a folder named after the app.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + DeviceUtils.getAppName())
            }
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // A size of zero or less, such as when the length is unknown, leaves SIZE unset rather
            // than storing 0.
            if (fileSize > 0) {
                put(MediaStore.MediaColumns.SIZE, fileSize)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The expiry is one day after time, in seconds: a time of 90_500 gives (90_500 +
                // 86_400_000) / 1000 = 86_490. Together with IS_PENDING = 1, this keeps the entry
                // hidden until update clears both.
                put(MediaStore.MediaColumns.DATE_EXPIRES, (time + DateUtils.DAY_IN_MILLIS) / 1000)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
    }

    /**
     * update ContentValues
     * Q 及以上结束 pending 状态
     */
    @SuppressLint("ObsoleteSdkInt")
    open fun update(values: ContentValues, uri: Uri): Int {
        // Mutates the caller's ContentValues, so any later reuse of the same object carries the
        // cleared pending flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.run {
                put(MediaStore.MediaColumns.IS_PENDING, 0)
                putNull(MediaStore.MediaColumns.DATE_EXPIRES)
            }
        }
        // Returns the number of rows the resolver reports as updated, or 0 without a resolver call
        // when values is empty.
        return if (values.size() > 0) {
            contentResolver.update(uri, values, null, null)
        } else {
            0
        }
    }


}
