/*
 * Wraps a ResponseBody so that reading it reports progress; length and type come straight from the
 * wrapped body. source() lazily builds one buffered source over a ForwardingSource that counts
 * bytes. Each read passes the listener the running total, the wrapped length and whether the end
 * was reached.
 */
package com.bridalix.android.library.net.file

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class FileResponseBody(
    private val responseBody: ResponseBody,
    private var progressListener: IFileProgressListener?
) : ResponseBody() {

    internal var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Built once and cached, so repeated source() calls share one stream and one running
        // total.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source) =
        object : ForwardingSource(source) {
            var totalBytesRead = 0L
            override fun read(
                sink: Buffer,
                byteCount: Long
            ): Long {
                val bytesRead = super.read(
                    sink,
                    byteCount
                )
                // A read returns -1 at the end of the stream, which must not lower the total; that
                // final call reports done as true.
                totalBytesRead += if (bytesRead > 0) bytesRead else 0L
                // 进度回调
                progressListener?.update(
                    totalBytesRead,
                    responseBody.contentLength(),
                    bytesRead < 0
                )
                return bytesRead
            }
        }
}
