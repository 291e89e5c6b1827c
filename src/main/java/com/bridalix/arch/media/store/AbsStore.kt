/*
 * Copies local files or downloaded URLs into the device media collection and reports byte progress
 * as an RxJava stream. Each save or download builds ContentValues, has the subclass insert a row,
 * writes the bytes through a media file, then calls the subclass's setExif and finally update.
 * Subclasses supply the accepted file types, the default type, the insert step and the EXIF step.
 * getTime gives each item a timestamp that serves as its file name and its date columns. The
 * listener-based overloads subscribe on the io scheduler and deliver results on the main thread.
 */
package com.bridalix.arch.media.store

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.util.Consumer
import androidx.documentfile.provider.DocumentFile
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.media.io.toMediaFile
import com.bridalix.arch.media.protocol.IMXMediaStore
import com.bridalix.arch.media.protocol.exception.MXStoreException
import com.bridalix.arch.media.protocol.listener.OnDownloadListener
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.media.protocol.task.MXStoreProgress
import com.bridalix.arch.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicLong

abstract class AbsStore {

  companion object

  /**
   * Pairs an extension with its MIME type; every lookup against these pairs ignores case.
   */
  class FileType(
    val extension: String,
    val mimeType: String
  )

  /**
   * Every extension and MIME lookup in this class searches this list.
   */
  abstract fun fileTypes(): MutableList<FileType>
  /**
   * Fallback used whenever a MIME type or extension matches no entry in fileTypes().
   */
  abstract fun getDefaultFileType(): FileType

  /**
   * Cancelling disposes the subscription only if it is still live; with a null disposable, cancel
   * does nothing.
   */
  open class StoreTask(private val disposable: Disposable?) : IMXMediaStore.IStoreTask {
    override fun cancel() {
      if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
      }
    }
  }

  /**
   * Takes the text after the last dot of the Uri path, so a path of /a/b.JPG yields "JPG", which
   * matches an entry "jpg". A path with no dot yields an empty extension and false. Any parse
   * exception is logged and also gives false.
   */
  fun canSupport(url: String): Boolean {
    return try {
      canSupportByExtension(Uri.parse(url).path?.substringAfterLast(".", ""))
    } catch (e: Exception) {
      MXLog.e("AbsStore", e)
      false
    }
  }

  fun canSupport(file: File): Boolean {
    return canSupportByExtension(file.extension)
  }

  private fun canSupportByExtension(extension: String?): Boolean {
    if (extension.isNullOrEmpty()) {
      return false
    }

    return fileTypes().any {
      extension.equals(it.extension, true)
    }
  }

  /**
   * Shared by every save and download on this instance; it holds the last timestamp handed out.
   */
  private var lastTime = AtomicLong()
  @Synchronized
  fun getTime(): Long {
    val now = System.currentTimeMillis()
    return if (now < lastTime.get() + 1000) {
      lastTime.addAndGet(1000)
    } else {
      lastTime.set(now)
      now
    }
  }

  private fun getContentResolver(): ContentResolver {
    return MXApp.getContext().contentResolver
  }

  @SuppressLint("ObsoleteSdkInt")
  fun save(file: File, listener: OnSaveListener?) {
    MXLog.i("AbsStore", "save, file=$file")
    save(file)
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .safeSubscribe(object : DisposableObserver<MXStoreProgress>() {
        private var result: MXStoreProgress? = null
        override fun onNext(result: MXStoreProgress) {
          this.result = result
        }

        override fun onError(e: Throwable) {
          MXLog.e("AbsStore", "save, failed!", e)
        }

        override fun onComplete() {
          listener?.onSuccess(result?.uri)
        }

      })
  }

  /**
   * Steps run in a fixed order: size, timestamp, name, MIME type, values, insert, then write. With
   * ignoreError, a failure emits the current progress and completes. Otherwise the failure is
   * wrapped in MXStoreException, which carries the caller's extension object.
   */
  fun save(
    file: File,
    extension: Any? = null,
    ignoreError: Boolean = false
  ): Observable<MXStoreProgress> {
    return Observable.create { emitter ->
      var progress = MXStoreProgress(extension)

      try {
        // A missing file ends up in the catch below, so it follows the ignoreError rules.
        if (!file.exists()) {
          throw IllegalArgumentException("file no exist！")
        }
        progress.total = file.length()
        val time = getTime()

        val fileName = getFileName(file, time)
        val mimeType = getMimeType(file)
        val values = createContentValues(file, mimeType, fileName, time)

        MXLog.i("AbsStore", "save, fileName=$fileName,mimeType=$mimeType")

        val uri = insertContentValues(values)
        // If the insert returns null, nothing is written and the stream completes without any
        // onNext.
        if (uri != null) {
          progress.uri = uri
          // When the reported byte count equals the total, progress is replaced with
          // progress.clone() before the count is set, so the final emission comes from the cloned
          // object.
          val consumer = Consumer<Long> { result ->
            val total = progress!!.total
            if (result != null && total == result) {
              progress = progress!!.clone()
            }
            progress.progress = result
            if (!emitter.isDisposed) {
              emitter.onNext(progress)
            }
          }
          writeData(file, fileName, uri, values, time, consumer)
          MXLog.i("AbsStore", "save,time=$time, uri=${progress.uri}")
        }
        if (!emitter.isDisposed) {
          emitter.onComplete()
        }
      } catch (e: Exception) {
        if (ignoreError) {
          MXLog.w("AbsStore", "save, failed! message=${e.message} file=$file")
          if (!emitter.isDisposed) {
            emitter.onNext(progress!!)
            emitter.onComplete()
          }
        } else {
          if (!emitter.isDisposed) {
            val storeException = MXStoreException(e)
            storeException.extension = extension
            emitter.onError(storeException)
          }
        }
      }
    }
  }

  /**
   * Below Q, the target is getExternalFilesDir(DCIM)/<app name>/fileName. Its path is put into the
   * DATA column of values, and update later writes that column to the row. From Q on, the bytes go
   * straight to the content Uri.
   */
  private fun getMediaFile(fileName: String, uri: Uri, values: ContentValues): MXMediaFile {
    val file: MXMediaFile
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      // Below Android Q the file is written directly into an app folder under DCIM
      @Suppress("DEPRECATION")
      val dest =
        File(MXApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + File.separator + DeviceUtils.getAppName())
      if (!dest.exists()) {
        dest.mkdirs()
      }

      val destFile = File(dest, fileName)
      file = destFile.toMediaFile()
      MXLog.i("AbsStore", "copyFile, dest=${destFile.absolutePath}")

      values.put(MediaStore.MediaColumns.DATA, destFile.absolutePath)
    } else {
      file = uri.toMediaFile()
      MXLog.i("AbsStore", "copyFile, dest=$uri")
    }
    return file
  }

  private fun writeData(
    srcFile: File,
    fileName: String,
    uri: Uri,
    values: ContentValues,
    time: Long,
    consumer: Consumer<Long>
  ) {
    // A null stream skips the write, setExif and update. On Q and later, the row then keeps its
    // pending flag.
    val dest = getMediaFile(fileName, uri, values).openWriteStream()
    dest?.use {
      // EXIF and the final update run only after all bytes are written, and still inside use.
      it.write(srcFile, consumer)
      setExif(uri, time)
      update(values, uri)
    }
  }

  private fun writeData(
    inputStream: InputStream,
    fileName: String,
    uri: Uri,
    values: ContentValues,
    time: Long,
    consumer: Consumer<Long>
  ) {
    val dest = getMediaFile(fileName, uri, values).openWriteStream()
    dest?.use {
      it.write(inputStream, consumer)
      setExif(uri, time)
      update(values, uri)
    }
  }

  /**
   * This variant reports no progress; subclasses call it when the data is already in memory.
   */
  protected fun writeData(
    bytes: ByteArray,
    fileName: String,
    uri: Uri,
    values: ContentValues,
    time: Long,
  ) {
    val dest = getMediaFile(fileName, uri, values).openWriteStream()
    dest?.use {
      it.write(bytes)
      setExif(uri, time)
      update(values, uri)
    }
  }


  /**
   * A failure reaches the listener as onSuccess(null). Each progress value is forwarded to
   * onProcess. Cancelling the returned task disposes the stream and then calls onCancel.
   */
  fun download(url: String, listener: OnDownloadListener?): IMXMediaStore.IStoreTask {
    val disposable = object : DisposableObserver<MXStoreProgress>() {
      private var result: MXStoreProgress? = null
      override fun onError(e: Throwable) {
        MXLog.e("AbsStore", "download, failed", e)
        listener?.onSuccess(null)
      }

      override fun onComplete() {
        listener?.onSuccess(result?.uri)
      }

      override fun onNext(t: MXStoreProgress) {
        result = t
        listener?.onProcess(t.total, t.progress, t.percent)
      }
    }

    download(url)
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(disposable)

    return object : StoreTask(disposable) {
      override fun cancel() {
        super.cancel()
        listener?.onCancel()
      }
    }
  }

  fun download(
    url: String,
    extension: Any? = null,
    ignoreError: Boolean = false
  ): Observable<MXStoreProgress> {
    MXLog.i("AbsStore", "download, url=$url")
    if (url.startsWith("file://", true) || url.startsWith("/", true)) {
      val path = if (url.startsWith("file://", true)) url.substring("file://".length) else url
      return save(File(path), extension, ignoreError)
    }

    return Observable.create { emitter ->
      var progress = MXStoreProgress(extension)

      try {
        val newUrl = URL(url)
        val connection = newUrl.openConnection()
        connection.connect()
        // contentLengthLong needs API N; older releases use the int length.
        progress.total =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) connection.contentLengthLong else connection.contentLength.toLong()
        // An unknown length (-1) or a zero length is rejected, so the progress total is always
        // positive. HTTP connections are closed first.
        if (progress.total <= 0L) {
          (connection as? HttpURLConnection)?.disconnect()
          throw IllegalArgumentException("size=${progress.total}")
        }
        connection.getInputStream()?.use { inputStream ->
          val time = getTime()
          // The MIME type comes from the URL text, and the file name extension is chosen from that
          // MIME type.
          val mimeType = getMimeType(url)
          val fileName = getFileName(mimeType, time)
          val values = createContentValues(mimeType, fileName, progress.total, time)
          MXLog.i(
            "AbsStore",
            "download, fileName=$fileName,totalSize=${progress.total},mimeType=$mimeType"
          )

          val uri = insertContentValues(values)
          if (uri != null) {
            progress.uri = uri
            val consumer = Consumer<Long> { result ->
              val total = progress!!.total
              if (result != null && total == result) {
                progress = progress!!.clone()
              }
              progress.progress = result
              if (!emitter.isDisposed) {
                emitter.onNext(progress)
              }
            }
            // The stream is read to its end into the new row; progress counts against the header
            // length.
            writeData(inputStream, fileName, uri, values, time, consumer)
          }
          MXLog.i("AbsStore", "download,time=$time, uri=${progress.uri}")

        }
        if (!emitter.isDisposed) {
          emitter.onComplete()
        }
      } catch (e: Exception) {
        if (ignoreError) {
          MXLog.w("AbsStore", "download, failed! message=${e.message} url=$url")
          if (!emitter.isDisposed) {
            emitter.onNext(progress!!)
            emitter.onComplete()
          }
        } else {
          if (!emitter.isDisposed) {
            val storeException = MXStoreException(e)
            storeException.extension = extension
            emitter.onError(storeException)
          }
        }
      }
    }
  }

  /**
   * Uses the type DocumentFile reports for the file, or the default MIME type if it reports none.
   */
  private fun getMimeType(file: File): String {
    val documentFile = DocumentFile.fromFile(file)
    return documentFile.type ?: getDefaultFileType().mimeType
  }

  private fun getMimeType(url: String): String {
    var mimeType = getDefaultFileType().mimeType
    // No dot gives "null", which matches no usual extension. Query text stays attached, so
    // "a.mp4?x=1" gives "mp4?x=1" and falls back to the default type.
    val type: String = url.substringAfterLast(".", "null")

    fileTypes().firstOrNull {
      type.equals(it.extension, true)
    }?.let {
      mimeType = it.mimeType
    }
    return mimeType
  }


  /**
   * With time=5000 and a FileType("png", "image/png"), "image/png" yields "5000.png". An unmatched
   * MIME type uses the default extension.
   */
  fun getFileName(mimeType: String, time: Long): String {
    var extension: String = getDefaultFileType().extension
    fileTypes().firstOrNull {
      mimeType.equals(it.mimeType, true)
    }?.let {
      extension = it.extension
    }

    return "$time.$extension"
  }

  private fun getFileName(file: File, time: Long): String {
    // Keeps the source extension, so a file with no extension becomes "5000.".
    return "$time.${file.extension}"
  }

  /**
   * Returning null makes save and download skip writing and complete without emitting progress.
   */
  abstract fun insertContentValues(values: ContentValues): Uri?

  open fun createContentValues(
    mimeType: String,
    fileName: String,
    fileSize: Long,
    time: Long
  ): ContentValues {
    val values = ContentValues()
    // DATE_ADDED and DATE_MODIFIED are in seconds, so time=5000 stores 5. DATE_TAKEN below stores
    // milliseconds.
    values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000)
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000)
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.put(MediaStore.MediaColumns.DATE_TAKEN, time)
      values.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, DeviceUtils.getPackageName())
      values.put(
        MediaStore.MediaColumns.RELATIVE_PATH,
        Environment.DIRECTORY_DCIM + File.separator + DeviceUtils.getAppName()
      )
    }
    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    // The size is left out when unknown or zero.
    if (fileSize > 0) {
      values.put(MediaStore.MediaColumns.SIZE, fileSize)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Expires one day (86400000 ms) later, in seconds; time=5000 gives 86405. update() clears
      // this value.
      values.put(MediaStore.MediaColumns.DATE_EXPIRES, (time + 86400000) / 1000)

      // Stays pending until the data is written and update() releases it
      values.put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    return values
  }

  open fun createContentValues(
    file: File,
    mimeType: String,
    fileName: String,
    time: Long
  ): ContentValues {
    // The size is taken from file.length(); in debug mode, every resulting column is logged.
    val values = createContentValues(mimeType, fileName, file.length(), time)

    if (MXMediaServiceRouter.get().debug) {
      val set = values.keySet()
      for (name in set) {
        MXLog.e("AbsStore", "download, [$name]=${values[name]}")
      }
    }
    return values
  }

  /**
   * Called after the bytes are written and before update().
   */
  abstract fun setExif(uri: Uri, time: Long)

  @SuppressLint("ObsoleteSdkInt")
  open fun update(values: ContentValues, uri: Uri): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.put(MediaStore.MediaColumns.IS_PENDING, 0)
      values.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
    }
    return if (values.size() > 0) {
      getContentResolver().update(uri, values, null, null)
    } else 0
  }
}
