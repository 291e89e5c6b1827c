/*
 * Copies an existing file either into the media album through a delegate or into a directory under
 * a timestamp-based name, and streams byte progress to an RxJava emitter before completing. Both
 * paths throw IllegalArgumentException for a null or missing file. The album path reports
 * unsupported types and failed inserts through onError instead. The write callbacks update one
 * shared progress object in place and swap it for a clone when the count reaches the total.
 */
package com.bridalix.arch.storage.handler

import android.annotation.SuppressLint

import com.bridalix.arch.io.IMXFile
import com.bridalix.arch.io.MXFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.BaseStorage
import com.bridalix.arch.storage.protocol.exception.MXStorageException
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress

import io.reactivex.ObservableEmitter

import java.io.File
import java.io.IOException

/**
 * 文件存储 Handler。支持存储到相册和沙河目录
 *
 * @param file 文件。如果file为null或者file指向的文件不存在，存储操作会抛出IllegalArgumentException
 */
open class FileHandler(
    storage: BaseStorage,
    private val file: IMXFile?,
    extra: Any?
) : AbsHandler(storage, extra) {

  companion object {
    private const val TAG = "FileHandler"
  }

  /**
   * For example, time 123 and extension "mp4" give "123.mp4", while a null extension gives
   * "123.null".
   */
  private fun getFileName(extension: String?, time: Long): String {
    return "$time.$extension"
  }

  @Throws(IOException::class)
  override fun saveToAlbum(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress) {
    if (file == null) {
      throw IllegalArgumentException("文件不能为空")
    }
    if (!file.exists()) {
      throw IllegalArgumentException("file no exist！")
    }

    val time = getTime()
    val extension = file.getExtension()
    // A null extension becomes an empty string for the delegate lookup, but the file name still
    // uses the null.
    val delegate = createSaveToAlbumDelegate(extension.orEmpty())
    if (null == delegate) {
      emitter.onError(MXStorageException("文件类型\"$extension\"不支持存储到相册！", extra))
      return
    }
    val mimeType = delegate.getMimeType(file)

    val fileName = getFileName(extension, time)
    val values = delegate.createContentValues(file, mimeType, fileName, time)
    MXLog.i(TAG, "saveToAlbum, fileName=$fileName,mimeType=$mimeType")

    // Is a var because the callback replaces it with a clone, so later events stop changing the
    // caller's object.
    var result = progress
    result.total = file.length()

    // If the insert returns null, nothing is written and the error is reported through onError.
    val inserted = delegate.insertContentValues(values)
    if (null == inserted) {
      emitter.onError(MXStorageException("文件\"$fileName\"存储到相册失败！", extra))
      return
    }
    inserted.let { uri ->
      // 更新数据
      result.data = uri.toString()


      // Each callback passes the bytes written so far. With a total of 500, calls at 200 and 500
      // emit the original object and then a clone, so the final event is a separate instance.
      delegate.writeFileToAlum(file, fileName, uri, values, time) { process ->
        // 进度通知
        if (result.total == process) {
          // 新建

          // 强制刷新进度
          result = result.clone()
        }
        result.progress = process
        if (!emitter.isDisposed) {
          emitter.onNext(result)
        }
      }

      @SuppressLint("LogNotTimber")
      MXLog.i(TAG, "saveToAlbum,time=$time, uri=${result.data}")
    }

    // Completes once the file has been written.
    if (!emitter.isDisposed) {
      emitter.onComplete()
    }
  }

  @Throws(IOException::class)
  override fun saveToDirectory(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress) {
    if (file == null) {
      throw IllegalArgumentException("文件不能为空")
    }
    if (!file.exists()) {
      throw IllegalArgumentException("file no exist！")
    }

    var result = progress

    result.total = file.length()
    val time = getTime()
    val fileName = getFileName(file.getExtension(), time)
    @SuppressLint("LogNotTimber")
    MXLog.i(TAG, "saveToDirectory, fileName=$fileName")

    // Takes a local copy of the handler's directory, which is used for this save.
    val directory = directory
    val dir = File(directory)
    if (!dir.exists()) {
      dir.mkdirs()
    }

    val fullFile = MXFile(dir, fileName)
    // Set before writing so every progress event carries the destination path.
    result.data = fullFile.absolutePath
    fullFile.outputStream()
        .use {
          // Uses the same clone-at-total rule as the album path.
          it.write(file) { process ->
            if (result.total == process) {
              // 新建

              // 强制刷新进度
              result = result.clone()
            }
            result.progress = process
            if (!emitter.isDisposed) {
              emitter.onNext(result)
            }
          }
        }

    // Completes only after the stream is closed by use, so every progress event comes before
    // completion.
    if (!emitter.isDisposed) {
      emitter.onComplete()
    }
  }
}
