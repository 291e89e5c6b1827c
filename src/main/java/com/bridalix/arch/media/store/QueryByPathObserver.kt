/*
 * Checks whether an image with exactly the given DATA path exists in the shared image collection
 * once a true flag arrives. The answer goes to the consumer.
 */
package com.bridalix.arch.media.store

import androidx.core.util.Consumer

import com.bridalix.arch.basic.MXApp

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class QueryByPathObserver(private val consumer: Consumer<Boolean>, private val path: String) : Observer<Boolean> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Boolean) {
        // On false the consumer is never called.
        if (!t) {
            return
        }
        MXApp.getContext().contentResolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(android.provider.MediaStore.Images.ImageColumns.DATA), "${android.provider.MediaStore.Images.ImageColumns.DATA} = ?", arrayOf(path), null, null)?.use {
            // Any matching row counts as true. If the query returns a null cursor, the consumer is
            // not called at all.
            consumer.accept(it.count > 0)
        }
    }

    override fun onError(e: Throwable) {
        // An upstream error is reported as false, so it looks the same as "not found".
        consumer.accept(false)
    }
}
