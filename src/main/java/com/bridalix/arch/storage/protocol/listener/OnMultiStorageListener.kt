/*
 * Callbacks for a multi-item storage run; each has an empty default body, so implementers override
 * only what they need.
 */
package com.bridalix.arch.storage.protocol.listener

import com.bridalix.arch.storage.protocol.progress.MXMultiStoreProgress

interface OnMultiStorageListener {

    fun onProgress(storeProgress: MXMultiStoreProgress) {}

    fun onFinish(data: List<String>) {}

    fun onError(e: Throwable) {}

    fun onCancel() {}
}
