/*
 * Reads a File or a ParcelFileDescriptor as a FileInputStream; closing it also closes the
 * descriptor it was built from.
 */
package com.bridalix.arch.io.stream

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileInputStream

class MXInputStream : FileInputStream {
    private var parcelFileDescriptor: ParcelFileDescriptor? = null

    constructor(file: File?) : super(file)
    constructor(parcelFileDescriptor: ParcelFileDescriptor?) : super(parcelFileDescriptor?.fileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor
    }

    /**
     * Returns the remaining bytes through Kotlin's InputStream.readBytes extension.
     */
    override fun readAllBytes(): ByteArray {
        return readBytes()
    }

    override fun close() {
        super.close()
        parcelFileDescriptor?.close()
    }
}
