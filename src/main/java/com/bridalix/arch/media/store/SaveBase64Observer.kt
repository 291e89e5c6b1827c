/*
 * Delivers the Uri from a Base64 save to the save listener. A failure is logged and then reported
 * as a null Uri.
 */
package com.bridalix.arch.media.store

import android.net.Uri

import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.protocol.listener.OnSaveListener

import io.reactivex.observers.DisposableObserver

class SaveBase64Observer(private val listener: OnSaveListener?) : DisposableObserver<Uri>() {
    override fun onNext(t: Uri) {
        listener?.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        MXLog.e("ImageStore", "saveBase64 failed!", e)
        // Errors reuse onSuccess with null, since the listener has no failure callback here.
        listener?.onSuccess(null)
    }
    override fun onComplete() {

    }
}
