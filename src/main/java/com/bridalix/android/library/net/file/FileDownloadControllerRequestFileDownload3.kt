/*
 * Error consumer that only prints the stack trace of each Throwable.
 */
package com.bridalix.android.library.net.file

import io.reactivex.functions.Consumer

object FileDownloadControllerRequestFileDownload3 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
