/*
 * An OkHttp request body that streams an MXFile, taking its content type from the file's mime type
 * and its length from the file.
 */
package com.bridalix.arch.logger.report.qywx

import com.bridalix.arch.io.MXFile
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class FileRequestBody : RequestBody() {

    /**
     * Must be assigned before OkHttp calls any override, because every one of them reads it.
     */
    lateinit var file: MXFile

    override fun contentType(): MediaType? {
        // A mime type string that does not parse yields null, which OkHttp accepts as no content
        // type.
        return file.mimeType.toString().toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return file.length()
    }

    @Throws(FileNotFoundException::class)
    override fun writeTo(sink: BufferedSink) {
        // Copies the whole stream into the sink and closes the source through use.
        val stream = file.inputStream()
        try {
            stream!!.source().use {
                sink.writeAll(it)
            }
        } catch (e: Exception) {
            // write failures are reported to the caller as IOException
            throw e as? IOException ?: IOException(e)
        }
    }
}
