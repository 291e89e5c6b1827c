/*
 * Converts byte counts to a whole percent for the callback: 250 of 1000 bytes gives 25, and an
 * unknown length gives 0 until done, then 100.
 */
package com.bridalix.android.library.net.file

import io.reactivex.functions.BiConsumer

class FileDownloadControllerRequestFileDownload1(
    private val callBack: BiConsumer<Int, Boolean>
) : IFileProgressListener {

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        callBack.accept(
            if (contentLength > 0) (100L * bytesRead / contentLength).toInt() else if (done) 100 else 0,
            done
        )
    }
}
