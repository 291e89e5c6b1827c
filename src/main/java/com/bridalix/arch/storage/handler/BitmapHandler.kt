/*
 * Writes a Bitmap either as a compressed image file in a directory or into the media album through
 * a delegate, and reports one progress event and then completion on an RxJava emitter. getFileType
 * turns the compression format into the storage file type, which supplies the file name, extension
 * and MIME type. A null bitmap is thrown as an exception in the directory path but reported
 * through onError in the album path. When recycle is set, only the directory path recycles the
 * bitmap.
 */
package com.bridalix.arch.storage.handler

import android.annotation.SuppressLint
import android.graphics.Bitmap

import com.bridalix.arch.io.MXFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.BaseStorage
import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.exception.MXStorageException
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress

import io.reactivex.ObservableEmitter

import java.io.File
import java.io.FileNotFoundException

/**
 * 图片存储 Handler，支持存储到相册和沙河目录
 *
 * @param bitmap 图片Bitmap。如果bitmap为null，存储操作会返回错误
 * @param format 图片压缩格式
 * @param quality 图片压缩质量
 * @param recycle 存储到沙河目录后是否回收Bitmap
 */
class BitmapHandler(
    storage: BaseStorage,
    private val bitmap: Bitmap?,
    private val format: Bitmap.CompressFormat,
    private val quality: Int,
    private val recycle: Boolean,
    extra: Any?
) : AbsHandler(storage, extra) {

  companion object {
    private const val TAG = "BitmapHandler"
  }

  /**
   * JPEG and PNG map to their own types, and any other format falls through to IMAGE_JPG.
   */
  private fun getFileType(): MXStorageFileType {
    return when (format) {
      Bitmap.CompressFormat.JPEG -> MXStorageFileType.IMAGE_JPEG
      Bitmap.CompressFormat.PNG -> MXStorageFileType.IMAGE_PNG
      else -> MXStorageFileType.IMAGE_JPG
    }
  }

  @Throws(FileNotFoundException::class)
  override fun saveToDirectory(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress) {
    try {
      @SuppressLint("LogNotTimber")
      MXLog.i(
          TAG, "saveToDirectory," +
          "thread=${Thread.currentThread().name}" +
          " format=$format,quality=$quality"
      )

      // The exception still passes through the finally block below, where bitmap?.recycle() does
      // nothing for null.
      if (bitmap == null) {
        throw MXStorageException("图片不能为空！")
      }

      val time = getTime()
      val fileType = getFileType()
      val fileName = getFileName(fileType, time)
      // Creates any missing parent directories so MXFile can open its output stream.
      val file = File(directory)
      if (!file.exists()) {
        file.mkdirs()
      }
      val fullFile = MXFile(file, fileName)
      fullFile.outputStream().use {
        it.write(bitmap, format, quality)
      }

      // Total and progress are both the size of the written file, so the single event reports
      // completion.
      progress.total = fullFile.length()
      progress.progress = fullFile.length()
      progress.data = fullFile.absolutePath

      if (!emitter.isDisposed) {
        emitter.onNext(progress)
        emitter.onComplete()
      }
    } finally {
      // Runs after both success and failure, so with recycle set the caller's bitmap cannot be
      // used after any directory save.
      if (recycle) {
        bitmap?.recycle()
      }
    }
  }

  @Throws(FileNotFoundException::class)
  override fun saveToAlbum(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress) {
    if (bitmap == null) {
      emitter.onError(MXStorageException("图片不能为空！"))
      return
    }

    // Total is the in-memory pixel byte count, not the compressed size, and the progress value is
    // set equal to it further down.
    progress.total = bitmap.byteCount.toLong()

    @SuppressLint("LogNotTimber")
    MXLog.i(
        TAG, "saveToAlbum," +
        "thread=${Thread.currentThread().name}" +
        " format=$format,quality=$quality"
    )

    val time = getTime()
    val fileType = getFileType()
    val mimeType = fileType.mimeType
    val delegate = createSaveToAlbumDelegate(fileType.extension)
    // A null delegate means this extension cannot go to the album, so the error is reported
    // without throwing.
    if (null == delegate) {
      emitter.onError(MXStorageException("图片类型\"${fileType.extension}\"不支持存储到相册！"))
      return
    }
    val fileName = getFileName(fileType, time)

    val values = delegate.createContentValues(mimeType, fileName, -1L, time)
    // Unlike the other failures in this method, a null URI is thrown rather than sent to onError.
    val uri = delegate.insertContentValues(values)
        ?: throw MXStorageException("insert failed!")
    progress.data = uri.toString()
    // If the media file yields no stream, the ?.use block is skipped and no write, Exif or update
    // happens, yet success is still reported.
    delegate.getMediaFile(fileName, uri, values)
        .outputStream()
        ?.use {
          it.write(bitmap, format, quality)
          // Exif and the content update run only after the bitmap bytes have been written, while
          // the stream is still open.
          delegate.setExif(uri, time)
          delegate.update(values, uri)
        }

    MXLog.i(TAG, "saveToAlbum, fileName=$fileName, uri=$uri")

    progress.progress = progress.total
    // The emitter is checked again before onComplete because it may be disposed during onNext.
    if (!emitter.isDisposed) {
      emitter.onNext(progress)
    }
    if (!emitter.isDisposed) {
      emitter.onComplete()
    }
  }
}
