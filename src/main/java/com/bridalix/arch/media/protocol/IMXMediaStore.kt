/*
 * Declares deprecated operations that download a URL, save a file or save base64 text, each
 * reporting completion to a nullable listener.
 */
package com.bridalix.arch.media.protocol

import com.bridalix.arch.media.protocol.listener.OnDownloadListener
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import java.io.File

interface IMXMediaStore {

    /**
     * Only download returns a handle; it may be null, and cancel is the only control it offers.
     */
    @Deprecated("")
    fun download(url: String, listener: OnDownloadListener?): IStoreTask?

    @Deprecated("")
    fun save(file: File, listener: OnSaveListener?)

    @Deprecated("")
    fun saveBase64(base64: String?, listener: OnSaveListener?)

    interface IStoreTask {
        fun cancel()
    }
}
