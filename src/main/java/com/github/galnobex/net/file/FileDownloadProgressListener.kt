/*
 * Reports download progress as a whole percentage.
 */
package com.github.galnobex.net.file

import io.reactivex.functions.BiConsumer

/**
 *     desc   : FileDownloadProgressListener
 */
class FileDownloadProgressListener(private val callBack: BiConsumer<Int, Boolean>) :
    IFileProgressListener {

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        // Multiplying before dividing keeps precision, so 50 of 200 bytes gives 25. An unknown
        // length of -1 gives 0 until done, then 100.
        callBack.accept(if (contentLength > 0) ((100 * bytesRead) / contentLength).toInt() else if (done) 100 else 0, done)
    }
}
