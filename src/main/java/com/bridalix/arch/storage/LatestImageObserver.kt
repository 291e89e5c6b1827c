/*
 * Acts as an RxJava observer of a boolean result. When true arrives, it queries the external
 * images table of the media store sorted by _ID descending and reads only the first row. It then
 * hands the consumer a content URI made by appending that row's _ID to the images URI. An error
 * hands the consumer null.
 */
package com.bridalix.arch.storage

import android.net.Uri
import android.provider.MediaStore
import androidx.core.util.Consumer
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Passes the newest image in the media store to [consumer], or null on error.
 */
internal class LatestImageObserver(private val consumer: Consumer<Uri?>) : Observer<Boolean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Boolean) {
        // A false value returns without touching the consumer. A null cursor or an empty table
        // does the same, so the consumer hears nothing in those cases.
        if (!t) return
        // The descending _ID sort puts the most recently inserted image first, so moveToNext lands
        // on it.
        MXApp.getContext().contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA), null, null, "${MediaStore.Images.ImageColumns._ID} DESC", null)?.use { cursor ->
            if (cursor.moveToNext()) {
                val id = cursor.getColumnIndex(MediaStore.Images.Media._ID).let {
                    if (it >= 0) cursor.getString(it) else ""
                }
                val data = cursor.getColumnIndex(MediaStore.Images.Media.DATA).let {
                    if (it >= 0) cursor.getString(it) else ""
                }
                MXLog.d("MXStorage", "id=$id,data=$data")
                consumer.accept(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
            }
            cursor.close()
        }

    }

    override fun onError(e: Throwable) {
        consumer.accept(null)
    }

    override fun onComplete() {}
}
