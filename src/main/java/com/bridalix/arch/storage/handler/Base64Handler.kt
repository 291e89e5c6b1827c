/*
 * Saves the bytes carried by a data: URI. decodeBase64String validates the URI, maps its media
 * type to an extension and decodes the payload into a Base64Info; both save paths use its
 * timestamp-based file name. saveToAlbum inserts a media record through an image or video delegate
 * and writes the bytes to the returned URI. saveToDirectory writes them to a file under the
 * router's directory. Both set the progress total to the byte count, emit on each write callback
 * and then complete.
 */
package com.bridalix.arch.storage.handler

import android.util.Base64

import com.bridalix.arch.io.stream.MXOutputStream
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.BaseStorage
import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.exception.MXStorageException
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress

import io.reactivex.ObservableEmitter

import java.io.ByteArrayInputStream
import java.io.File

/**
 * base64 处理
 *
 */
class Base64Handler(
        storage: BaseStorage,
        private val base64: String?,
        extra: Any?
): AbsHandler(storage, extra) {
    companion object {}

    /**
     * 根据 mimeType 返回扩展名
     */
    private fun getExtension(mimeType: String): String? =
        MXStorageFileType.findByMimeType(mimeType)?.extension


    /**
     * 解析 base64 字符串
     */
    private fun decodeBase64String(base64: String?): Base64Info {
        // The timestamp is taken before any check, so rejected input still advances the shared
        // clock.
        val time = AbsHandler.getTime()
        // data:[<mediatype>][;base64],<data>
        if (base64 == null || base64.isBlank()) {
            throw MXStorageException("base64 don't null!", extra)
        }
        // Example: "data:image/png;base64,<data>" splits into "data:image/png" and
        // "base64,<data>". Only the first two parts are read, so a media type with a parameter
        // such as ";charset=x" leaves args[1] without a comma and is rejected below.
        val args = base64.split(";").toTypedArray()
        if (args.size < 2) {
            throw MXStorageException("base64 arg error", extra)
        }
        // data:image/png
        val mimeTypeArgs = args[0]
        val mimeIndex = mimeTypeArgs.indexOf(":")
        if (mimeIndex == -1) {
            throw MXStorageException("数据格式错误, 未找到 MimeType 信息！", extra)
        }
        // Everything after the first colon is the media type, here "image/png"; findByMimeType
        // must know it or the input is rejected as unsupported.
        val mimeType = mimeTypeArgs.substring(mimeIndex + 1)
        val extension = getExtension(mimeType)
        if (extension == null || extension.isBlank()) {
            throw MXStorageException("数据格式不支持", extra)
        }
        // base64, <data>
        val dataArgs = args[1]
        val index = dataArgs.indexOf(",")
        if (index == -1) {
            throw MXStorageException("数据格式错误, 未找到 Data 信息！", extra)
        }
        val encoding = dataArgs.substring(0, index)
        if (!encoding.equals("base64", ignoreCase = true)) {
            throw MXStorageException("encoding \"$encoding\" don't support!", extra)
        }
        // The payload after the comma is decoded with Base64.DEFAULT; an empty payload gives an
        // empty array and a progress total of 0.
        val data = Base64.decode(dataArgs.substring(index + 1), Base64.DEFAULT)
        return Base64Info(time, mimeType, extension, data)
    }

    override fun saveToAlbum(
            emitter: ObservableEmitter<MXStorageProgress>,
            progress: MXStorageProgress
    ) {
        val info = decodeBase64String(base64)
        val delegate = createSaveToAlbumDelegate(info.extension)

        // An extension without an image or video delegate ends the stream with an error here
        // instead of throwing, so ignoreError in Storage does not turn this case into success.
        if (delegate == null) {
            emitter.onError(MXStorageException("不支持存储到相册！", extra))
            return
        }
        var result = progress
        progress.total = info.data.size.toLong()
        val contentValues = delegate.createContentValues(
                info.mimeType,
                info.fileName,
                info.data.size.toLong(),
                info.time
        )
        // The record is inserted before writing so its URI can be stored in data ahead of the
        // first progress event; a null URI throws and goes to Storage's error handling.
        val uri = delegate.insertContentValues(contentValues)
        if (uri == null) {
            throw MXStorageException("saveToAlbum insert failed!", extra)
        } else {
            result.data = uri.toString()
            delegate.writeBytesToAlum(info.data, info.fileName, uri, contentValues, info.time) { current ->
                // 进度达到总量时改用副本发送
                val old = result
                // Example: with total 100, callbacks at 40 and 100 emit the original object at 40
                // and then a clone at 100, so the object emitted at 40 keeps its value.
                if (old.total == current) {
                    result = result.clone()
                }
                result.progress = current
                if (!emitter.isDisposed)
                    emitter.onNext(result)
            }
            MXLog.i("Base64Handler", "saveToAlbum, fileName=${info.fileName}, uri=${result.data}")
            if (!emitter.isDisposed)
                emitter.onComplete()
            return
        }
    }

    override fun saveToDirectory(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress) {
        val info = decodeBase64String(base64)
        var result = progress
        progress.total = info.data.size.toLong()
        // Missing parent directories are created first, and the file's absolute path is recorded
        // as data before any bytes are written.
        ByteArrayInputStream(info.data).use { input ->
            val file = File(directory, info.fileName)
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            MXOutputStream(file).use { os ->
            result.data = file.absolutePath
            os.write(input) { current ->
                // 进度达到总量时改用副本发送
                val old = result
                if (old.total == current) {
                    result = result.clone()
                }
                result.progress = current
                if (!emitter.isDisposed)
                    emitter.onNext(result)
            }
            }
        }
        // Runs only after use has closed both the output and input streams.
        MXLog.i("Base64Handler", "saveToDirectory, fileName=${info.fileName}")
        if (!emitter.isDisposed)
            emitter.onComplete()
    }

    /**
     * 存储实体类
     */
    class Base64Info(
            val time: Long,
            val mimeType: String,
            val extension: String,
            val data: ByteArray
    ) {
        /**
         * Built from the same time and extension as getFileName with a file type, e.g. 12345 and
         * png give "12345.png".
         */
        val fileName = "$time.$extension"
    }

}
