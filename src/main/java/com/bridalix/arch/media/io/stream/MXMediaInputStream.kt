/*
 * Reads everything from a file descriptor as raw bytes, Base64 text or a data URL. Closing the
 * stream also closes the ParcelFileDescriptor that backs it.
 */
package com.bridalix.arch.media.io.stream

import android.os.ParcelFileDescriptor
import android.util.Base64
import com.bridalix.arch.media.io.MXMimeType
import java.io.FileInputStream
import java.io.IOException

class MXMediaInputStream(private var parcelFileDescriptor: ParcelFileDescriptor?) :
    FileInputStream(parcelFileDescriptor?.fileDescriptor) {

    @Throws(IOException::class)
    override fun readAllBytes(): ByteArray {
        return readBytes()
    }

    @Throws(IOException::class)
    fun readBase64(flags: Int): String {
        // Newlines are stripped, so line-wrapping flags such as DEFAULT still give single-line
        // text.
        return Base64.encodeToString(readBytes(), flags).replace("\n", "");
    }

    @Throws(IOException::class)
    fun readBase64Url(mimeType: MXMimeType): String {
        // Builds a data URL from the mime type's string form and the unwrapped Base64 body.
        return "data:$mimeType;base64," + readBase64(Base64.DEFAULT)
    }

    @Throws(IOException::class)
    override fun close() {
        super.close()
        parcelFileDescriptor?.close()
    }

}
