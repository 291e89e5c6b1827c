/*
 * A store task that, once the base cancel has run, tells its attached downloads listener that it
 * was cancelled.
 */
package com.bridalix.arch.media.store

import com.bridalix.arch.media.protocol.listener.OnDownloadsListener

class DownloadsTask protected constructor() : AbsStore.StoreTask(null) {
    var listener: OnDownloadsListener? = null
    override fun cancel() {
        super.cancel()
        listener?.onCancel()
    }
}
