/*
 * Writes bitmaps, files or raw streams into a file descriptor, optionally reporting copy progress.
 * Closing the stream also closes the backing ParcelFileDescriptor.
 */
package com.bridalix.arch.media.io.stream

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import androidx.core.util.Consumer
import com.bridalix.arch.media.io.toMediaFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class MXMediaOutputStream(private var parcelFileDescriptor: ParcelFileDescriptor?) :
    FileOutputStream(parcelFileDescriptor?.fileDescriptor) {

    fun write(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100
    ) {
        bitmap.compress(format, quality, this)
    }

    @Throws(IOException::class)
    fun write(file: File, consumer: Consumer<Long>?) {
        // If the file's read stream can't be opened, nothing is written and no progress is
        // reported. The read stream is closed after copying.
        file.toMediaFile().openReadStream()?.use {
            write(it, consumer)
        }
    }

    /**
     * Copies in 4096-byte chunks and reports the running total after each one. For example, a
     * 10000-byte input reports 4096, 8192 and then 10000. The copy stops at the first read
     * returning 0 or -1.
     */
    @Throws(IOException::class)
    fun write(inputStream: InputStream, consumer: Consumer<Long>?) {
        val buffer = ByteArray(4096)
        var offset: Long = 0
        while (true) {
            val length = inputStream.read(buffer, 0, 4096)
            if (length <= 0) {
                break
            }
            write(buffer, 0, length)
            offset += length.toLong()
            consumer?.accept(offset)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // The file stream is closed first, then the descriptor that owns it.
        super.close()
        parcelFileDescriptor?.close()
    }

}
