/*
 * Delivers the Uri from a bitmap save to the save listener, reporting any failure as a null Uri.
 */
package com.bridalix.arch.media.store

import android.net.Uri

import com.bridalix.arch.media.protocol.listener.OnSaveListener

import io.reactivex.observers.DisposableObserver

class SaveBitmapObserver(private var listener: OnSaveListener?) : DisposableObserver<Uri>() {
    override fun onNext(t: Uri) {
        listener?.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // The error itself is dropped without logging, and the listener only sees null.
        listener?.onSuccess(null)
    }

    override fun onComplete() {
    }
}
