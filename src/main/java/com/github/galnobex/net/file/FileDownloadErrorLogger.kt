/*
 * Error consumer that only prints each throwable's stack trace.
 */
package com.github.galnobex.net.file

import io.reactivex.functions.Consumer

/**
 *     desc   : FileDownloadErrorLogger
 */
internal object FileDownloadErrorLogger: Consumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
