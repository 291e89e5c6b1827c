/*
 * Handle returned by saveTo, letting the caller cancel the save it stands for.
 */
package com.bridalix.arch.storage.protocol

interface IMXStorageTask {
    fun cancel()
}
