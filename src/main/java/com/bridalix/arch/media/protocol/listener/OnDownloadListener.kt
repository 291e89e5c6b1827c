/*
 * Adds progress and cancel hooks to OnSaveListener; both default to no-ops, so implementers need
 * only onSuccess.
 */
package com.bridalix.arch.media.protocol.listener

interface OnDownloadListener : OnSaveListener {

    fun onProcess(total: Long, process: Long, percent: Double) {}

    fun onCancel() {}
}
