/*
 * Cancels a single storage job by disposing its Rx subscription, if still active, and notifying
 * the listener.
 */
package com.bridalix.arch.storage.task

import com.bridalix.arch.storage.protocol.IMXStorageTask
import com.bridalix.arch.storage.protocol.listener.OnStorageListener
import io.reactivex.disposables.Disposable

class StoreTask constructor(
    private val disposable: Disposable?,
    private val listener: OnStorageListener?
) : IMXStorageTask {

    override fun cancel() {
        if (disposable?.isDisposed == false) {
            disposable.dispose()
        }
        listener?.onCancel()
    }
}
