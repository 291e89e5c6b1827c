/*
 * Streams a response body into a file at the given path and returns that file. After each chunk it
 * reports the bytes written so far, against the declared content length, to an optional listener.
 * The body is closed once the copy finishes.
 */
package com.bridalix.arch.net.protocol.rx

import io.reactivex.functions.Function
import java.io.File
import java.io.InputStream
import okhttp3.ResponseBody

class MXFileMapping(private val filepath: String, val listener: Listener? = null) : Function<ResponseBody, File> {
    var total: Long = 0L
        private set
    var recv: Long = 0

    override fun apply(t: ResponseBody): File {
        // contentLength() is -1 when the length is unknown, so a listener may receive a negative
        // total.
        total = t.contentLength()
        return t.use { createFile(it.byteStream(), filepath) }
    }

    private fun createFile(iStream: InputStream, name: String): File {
        var len: Int
        val bytes = ByteArray(4098)
        val file = File(name)
        file.outputStream().use { stream ->
            while (iStream.read(bytes).also { len = it } != -1) {
                stream.write(bytes, 0, len)
                recv += len
                this@MXFileMapping.listener?.onProgress(recv, total)
            }
            iStream.close()
        }
        return file
    }

    interface Listener {
        fun onProgress(process: Long, total: Long)
    }
}
