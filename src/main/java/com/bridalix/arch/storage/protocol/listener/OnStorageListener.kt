/*
 * Single-item storage callbacks, all with empty defaults; onProcess reports total, progress and
 * percent.
 */
package com.bridalix.arch.storage.protocol.listener

interface OnStorageListener {

    fun onProcess(total: Long, process: Long, percent: Double) {}

    fun onSuccess(data: String?) {}

    fun onError(e: Throwable) {}

    fun onCancel() {}
}
