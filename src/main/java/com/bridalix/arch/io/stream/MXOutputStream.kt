/*
 * Writes to a File or a ParcelFileDescriptor and adds helpers that compress a Bitmap into it, or
 * copy another stream or IMXFile through a 4096-byte buffer while reporting the running byte
 * total; closing also closes the descriptor it was built from.
 */
package com.bridalix.arch.io.stream

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import androidx.core.util.Consumer
import com.bridalix.arch.io.IMXFile
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class MXOutputStream : FileOutputStream {
    private var parcelFileDescriptor: ParcelFileDescriptor? = null

    constructor(file: File?) : super(file)
    constructor(parcelFileDescriptor: ParcelFileDescriptor?) : super(parcelFileDescriptor?.fileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor
    }

    fun write(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        bitmap.compress(format, quality, this)
    }

    fun write(file: IMXFile, consumer: Consumer<Long>?) {
        // A null stream writes nothing; otherwise use closes the source after copying.
        file.inputStream()?.use {
            write(it, consumer)
        }
    }

    fun write(inputStream: InputStream, consumer: Consumer<Long>?) {
        val bytes = ByteArray(4096)
        var bytesCopied: Long = 0
        var length = inputStream.read(bytes, 0, 4096)
        // Stops at the first read returning 0 or -1; a 10000-byte source reports totals 4096,
        // 8192, 10000.
        while (length > 0) {
            this.write(bytes, 0, length)
            bytesCopied += length
            consumer?.accept(bytesCopied)
            length = inputStream.read(bytes, 0, 4096)
        }
    }

    override fun close() {
        super.close()
        parcelFileDescriptor?.close()
    }
}
