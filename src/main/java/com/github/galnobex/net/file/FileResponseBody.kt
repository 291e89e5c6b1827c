/*
 * Wraps a response body so that reading it reports progress. Length and type come straight from
 * the wrapped body. source returns a forwarding source that keeps a running byte total and calls
 * the listener after every read.
 */
package com.github.galnobex.net.file

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

/**
 *     desc   : FileResponseBody
 */
class FileResponseBody(
    private val responseBody: ResponseBody,
    private var progressListener: IFileProgressListener?
) : ResponseBody() {

    private lateinit var bufferedSource: BufferedSource

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Built once so that repeated source calls share one buffer and one running total instead
        // of restarting at zero.
        if (!this::bufferedSource.isInitialized) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource
    }

    private fun source(upstream: Source): Source {
        return object : ForwardingSource(upstream) {

            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A read returns -1 at end of stream, which must not lower the total.
                totalBytesRead += if (bytesRead > 0) bytesRead else 0

                // done is true only on the read that returns -1, and contentLength may be -1 when
                // unknown.
                progressListener?.update(totalBytesRead, responseBody.contentLength(), bytesRead < 0)
                return bytesRead
            }
        }
    }
}
