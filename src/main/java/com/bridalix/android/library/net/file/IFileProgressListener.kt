/*
 * Receives the bytes read so far, the total length and an end-of-stream flag.
 */
package com.bridalix.android.library.net.file

interface IFileProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
