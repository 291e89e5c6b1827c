/*
 * Looks up the image with the highest _ID in the shared image collection once a true
 * permission-style flag arrives. It passes that image's DATA value to the consumer as a Uri, or
 * null on error.
 */
package com.bridalix.arch.media.store

import android.net.Uri

import androidx.core.util.Consumer

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class QueryByLatestObserver(private val consumer: Consumer<Uri?>) : Observer<Boolean> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Boolean) {
        // On false the consumer is never called, so the caller gets no answer.
        if (!t) {
            return
        }

        // Sorting by _ID in descending order puts the highest id in the first row, so only that
        // row is read.
        MXApp.getContext().contentResolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(android.provider.MediaStore.Images.ImageColumns._ID, android.provider.MediaStore.Images.ImageColumns.DATA), null, null, "${android.provider.MediaStore.Images.ImageColumns._ID} DESC", null)?.use { cursor ->
            if (cursor.moveToNext()) {
                val idIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns._ID)
                val dataIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA)
                val id = cursor.getString(idIndex)
                val data = cursor.getString(dataIndex)
                MXLog.d("ImageStore", "id=$id,data=$data")
                // Parsing a plain file path gives a Uri with no scheme. If the cursor is null or
                // empty, the consumer is not called.
                consumer.accept(Uri.parse(data))
            }
        }
    }

    override fun onError(e: Throwable) {
        // An upstream error is reported as null, the same value a caller would see for "no image".
        consumer.accept(null)
    }
}
