/*
 * Downloads a file from a URL as a stream and saves it either into a directory or into the media
 * album, reporting byte progress through an RxJava emitter. connect opens the connection, stores
 * the content length in the progress total, keeps the Content-Type and sniffs the leading bytes
 * into detectedFileType, then returns a rewound stream. getFileType reads those fields, so connect
 * must run before it. Both save paths emit progress only while the emitter is not disposed.
 */
package com.bridalix.arch.storage.handler

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import com.bridalix.arch.io.stream.MXOutputStream
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.BaseStorage
import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.exception.MXStorageException
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress
import io.reactivex.ObservableEmitter
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * description: 根据 url 用流式下载
 */
class UrlHandler(
    storage: BaseStorage,
    private val url: String?,
    private val defaultType: MXStorageFileType?,
    extra: Any?
) : AbsHandler(storage, extra) {

    companion object {}

    // 从 magic number 检测出的文件类型
    private var detectedFileType: MXStorageFileType? = null

    // HTTP 响应的 Content-Type
    private var contentType: String? = null

    /**
     * Fails with MXStorageException for a blank url, and with IllegalArgumentException from
     * require when the reported length is not positive. A response of unknown length (-1) is
     * therefore rejected rather than streamed.
     */
    @Throws(IOException::class)
    private fun connect(progress: MXStorageProgress): InputStream? {
        if (url.isNullOrBlank()) {
            throw MXStorageException("url is null or empty!", extra)
        }
        val connection = URL(url).openConnection()
        connection.connect()
        // contentLengthLong exists only from API 24 (N). Older devices use the int value, which
        // reports -1 for bodies over Int.MAX_VALUE, so such downloads fail the require below.
        progress.total =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connection.contentLengthLong
            } else {
                connection.contentLength.toLong()
            }
        // Disconnects an HTTP connection before require throws, so a rejected response does not
        // leave the socket open. Other connection types are left as they are.
        if (progress.total <= 0) {
            (connection as? HttpURLConnection)?.disconnect()
        }
        require(progress.total > 0) { "size=${progress.total}" }

        // 儲存 HTTP 响应的 Content-Type 供後续文件类型判断使用
        contentType = connection.contentType
        MXLog.d("UrlHandler", "connect, contentType=${contentType}")

        val rawInputStream = connection.getInputStream()
        // The buffered wrapper is what makes mark/reset possible. mark(32) allows more than the 16
        // bytes that detection reads, so the reset that follows stays valid.
        val bufferedInputStream = BufferedInputStream(rawInputStream)

        // 使用 mark/reset 读取 magic number 而不消耗實際資料流
        bufferedInputStream.mark(32)

        // 從 magic number 判斷檔案類型
        detectedFileType = detectFileTypeByMagicNumber(bufferedInputStream)

        // 重置串流，讓後续讀取能從头开始
        bufferedInputStream.reset()

        // Returned at position zero, so the writer still receives the header bytes that were
        // sniffed.
        return bufferedInputStream
    }

    @Throws(IOException::class)
    override fun saveToDirectory(
        emitter: ObservableEmitter<MXStorageProgress>,
        progress: MXStorageProgress
    ) {
        // A local var, because the final progress callback may replace it with a clone.
        var result = progress
        connect(progress)?.use {
            val time = getTime()
            val fileType = getFileType()  // 取得檔案類型資訊

            val fileName = getFileName(fileType, time)

            MXLog.i(
                "UrlHandler",
                "saveToDirectory, fileName=$fileName,totalSize=${result.total},fileType=$fileType"
            )

            // The result of mkdirs is ignored. If the directory cannot be made, createNewFile
            // throws IOException and the failure reaches the caller.
            val dir = File(directory)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, fileName)
            if (!file.exists()) {
                file.createNewFile()
            }

            // Set before writing, so every progress emission already carries the file path.
            result.data = file.absolutePath
            MXOutputStream(file).use { ous ->
                ous.write(it) { process ->
                    if (process != null && result.total == process) {
                        result = result.clone()
                    }
                    result.progress = process
                    if (!emitter.isDisposed) {
                        emitter.onNext(result)
                    }
                }
            }
            MXLog.i(
                "UrlHandler", "saveToDirectory,time=${time}, file=${result.data}"
            )
        }
        // Runs even if the use block was skipped, as long as the subscriber has not disposed.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    /**
     * 透过 magic number 判断檔案类型
     *
     * @param inputStream 输入流（会讀取前 16 bytes）
     * @return 检测到的檔案类型，如果无法识别则返回 null
     */
    private fun detectFileTypeByMagicNumber(inputStream: InputStream): MXStorageFileType? {
        return try {
            val buffer = ByteArray(16)
            // One read call may return fewer than 16 bytes. A result below 4, including -1 at end
            // of stream, yields null. Bytes past read stay zero, which is why the longer
            // signatures also check read.
            val read = inputStream.read(buffer)
            if (read < 4) {
                return null
            }

            when {
                // JPEG: FF D8 FF
                buffer[0] == 0xFF.toByte() && buffer[1] == 0xD8.toByte() && buffer[2] == 0xFF.toByte() -> {
                    MXStorageFileType.IMAGE_JPEG
                }
                // PNG: 89 50 4E 47
                buffer[0] == 0x89.toByte() && buffer[1] == 0x50.toByte() && buffer[2] == 0x4E.toByte() && buffer[3] == 0x47.toByte() -> {
                    MXStorageFileType.IMAGE_PNG
                }
                // GIF: 47 49 46 38
                buffer[0] == 0x47.toByte() && buffer[1] == 0x49.toByte() && buffer[2] == 0x46.toByte() && buffer[3] == 0x38.toByte() -> {
                    MXStorageFileType.IMAGE_GIF
                }
                // WebP: 52 49 46 46 (RIFF) ... 57 45 42 50 (WEBP) at offset 8
                read >= 12 && buffer[0] == 0x52.toByte() && buffer[1] == 0x49.toByte() && buffer[2] == 0x46.toByte() && buffer[3] == 0x46.toByte() &&
                        buffer[8] == 0x57.toByte() && buffer[9] == 0x45.toByte() && buffer[10] == 0x42.toByte() && buffer[11] == 0x50.toByte() -> {
                    MXStorageFileType.IMAGE_WEBP
                }
                // BMP: 42 4D
                buffer[0] == 0x42.toByte() && buffer[1] == 0x4D.toByte() -> {
                    MXStorageFileType.IMAGE_BMP
                }
                // MP4/M4V/3GP: offset 4 is 'ftyp', then 4-byte brand identifier
                read >= 12 && buffer[4] == 0x66.toByte() && buffer[5] == 0x74.toByte() && buffer[6] == 0x79.toByte() && buffer[7] == 0x70.toByte() -> {
                    // ISO_8859_1 maps each byte to exactly one char, so the brand is always 4
                    // chars. For example, "3gp4" gives VIDEO_3GP and "3g2a" gives VIDEO_3G2,
                    // because it matches none of the three earlier prefixes.
                    val brand = String(buffer, 8, 4, Charsets.ISO_8859_1)
                    MXLog.d("UrlHandler", "detectFileTypeByMagicNumber ISO Base Media, brand=$brand")
                    when {
                        // 3GP family: 3gp4, 3gp5, 3gp6, 3gpp, 3ge7, 3gg6
                        brand.startsWith("3gp") || brand.startsWith("3ge") || brand.startsWith("3gg") -> MXStorageFileType.VIDEO_3GP
                        // 3G2 family: 3g2a, 3g2b, 3g2c, 3g2d
                        brand.startsWith("3g2") -> MXStorageFileType.VIDEO_3G2
                        // M4V family: M4V, M4VH, M4VP
                        brand.startsWith("M4V", ignoreCase = true) -> MXStorageFileType.VIDEO_M4V
                        // Default to MP4 for other brands (isom, mp41, mp42, avc1, etc.)
                        else -> MXStorageFileType.VIDEO_MP4
                    }
                }
                // WMV/ASF: ASF Header GUID starts with 30 26 B2 75 8E 66 CF 11
                read >= 16 && buffer[0] == 0x30.toByte() && buffer[1] == 0x26.toByte() && buffer[2] == 0xB2.toByte() && buffer[3] == 0x75.toByte() &&
                        buffer[4] == 0x8E.toByte() && buffer[5] == 0x66.toByte() && buffer[6] == 0xCF.toByte() && buffer[7] == 0x11.toByte() -> {
                    MXStorageFileType.VIDEO_WMV
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any failure here returns null, so getFileType falls back to Content-Type or
            // defaultType instead of aborting the download.
            MXLog.e("UrlHandler", "detectFileTypeByMagicNumber error", e)
            null
        }
    }

    private fun getFileType(): MXStorageFileType? {
        // 策略 1：从副檔名获取
        val path = Uri.parse(url).path
        // Uses "null" as the value when no dot is present, and the check below rejects it. For
        // example, "/img/photo.JPG" gives "JPG", while "/img/photo" gives "null". A dot in a
        // directory, as in "/v1.2/img", gives "2/img", which is used only if findByExtension
        // matches it.
        val extension = path?.substringAfterLast(".", "null")
            ?.let {
                MXLog.i("UrlHandler", "getFileType from extension, extension=$it")
                it
            }
        if (extension != null && extension != "null" && extension.isNotBlank()) {
            val typeFromExtension = MXStorageFileType.findByExtension(extension)
            if (typeFromExtension != null) {
                MXLog.d("UrlHandler", "getFileType from extension: $typeFromExtension")
                return typeFromExtension
            }
        }

        // 策略 2：从 magic number 检测的类型
        if (detectedFileType != null) {
            MXLog.d("UrlHandler", "getFileType from magic number: $detectedFileType")
            return detectedFileType
        }

        // 策略 3：从 Content-Type header 推斷
        if (!contentType.isNullOrBlank()) {
            // Drops parameters, so "image/jpeg; charset=UTF-8" becomes "image/jpeg".
            val mimeType = contentType!!.split(";").firstOrNull()?.trim()
            if (!mimeType.isNullOrBlank()) {
                val typeFromContentType = MXStorageFileType.findByMimeType(mimeType)
                if (typeFromContentType != null) {
                    MXLog.d("UrlHandler", "getFileType from contentType: $typeFromContentType, mimeType=$mimeType")
                    return typeFromContentType
                }
            }
        }

        // 策略 4：使用外部提供的 defaultType
        if (defaultType != null) {
            MXLog.d("UrlHandler", "getFileType from defaultType: $defaultType")
        }
        // May be null. saveToAlbum reports a null type as an error, while saveToDirectory passes
        // it on to getFileName.
        return defaultType
    }

    @Throws(IOException::class)
    override fun saveToAlbum(
        emitter: ObservableEmitter<MXStorageProgress>,
        progress: MXStorageProgress
    ) {
        // Checked before connect so that the album path reports a blank url even before any
        // connection is attempted.
        if (url.isNullOrBlank()) {
            throw MXStorageException("url is null or empty!", extra)
        }
        var result = progress
        connect(progress)?.use {
            val time = getTime()

            val fileType = getFileType()
            if (fileType == null) {
                // This return exits saveToAlbum from inside the inline use lambda. The stream is
                // still closed by use, and onComplete below is never reached.
                emitter.onError(MXStorageException("未知文件类型，无法存储到相册！", extra))
                return
            }

            // 获取对应的 SaveToAlbumDelegate
            val saveDelegate = createSaveToAlbumDelegate(fileType.extension.lowercase())
            if (saveDelegate == null) {
                emitter.onError(MXStorageException("文件类型\"${fileType.extension}\"不支持存储到相册！", extra))
                return
            }

            val fileName = getFileName(fileType, time)

            // 构建 ContentValues
            val values: ContentValues = saveDelegate.createContentValues(
                fileType.mimeType,
                fileName,
                result.total,
                time
            )

            MXLog.i(
                "UrlHandler",
                "saveToAlbum, fileName=$fileName,totalSize=${result.total},mimeType=${fileType.mimeType}"
            )

            // 插入到 MediaStore
            val uri = saveDelegate.insertContentValues(values)

            if (uri != null) {
                result.data = uri.toString()

                // 写入流并更新進度
                saveDelegate.writeStreamToAlum(it, fileName, uri, values, time) { process ->
                    if (process != null && result.total == process) {
                        result = result.clone()
                    }
                    result.progress = process
                    if (!emitter.isDisposed) {
                        emitter.onNext(result)
                    }
                }
            } else {
                // A failed insert reports an error and returns before any data is written.
                emitter.onError(MXStorageException("无法写入相册！", extra))
                return
            }
            MXLog.i(
                "UrlHandler", "download,time=${time}, uri=${result.data}"
            )
        } ?: emitter.onError(MXStorageException("下载失败", extra))
        // Reached only on paths without an early return from the use block.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }
}
