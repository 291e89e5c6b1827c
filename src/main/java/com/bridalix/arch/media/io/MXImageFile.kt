/*
 * Adds image reads to a media file. size decodes only the bounds, toBitmap decodes the whole
 * picture, and create names a new jpg in the cache folder.
 */
package com.bridalix.arch.media.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.bridalix.arch.basic.MXApp
import java.io.File

class MXImageFile : MXMediaFile {

    override val defaultExtension = "jpg"

    constructor(uri: Uri) : super(uri)
    constructor(url: String) : super(url)
    constructor(file: File) : super(file)

    /** [width, height], 0 each when the image can't be read. */
    val size: IntArray
        get() {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            try {
                openReadStream()?.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Exception) {
                return intArrayOf(0, 0)
            }
            // A failed decode leaves the out values at -1, and maxOf turns them into 0.
            return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
        }

    fun toBitmap(): Bitmap? = try {
        openReadStream()?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    companion object {
        /** A new, empty jpg in the app's cache. */
        @JvmStatic
        fun create(): MXImageFile {
            val dir = File(MXApp.getContext().cacheDir, "images").apply { mkdirs() }
            // The name is the time in milliseconds plus a random 0 to 9999, so two calls in the
            // same millisecond clash only on an equal draw. The file itself is not created here.
            return MXImageFile(File(dir, "${System.currentTimeMillis()}_${(0..9999).random()}.jpg"))
        }
    }
}

fun Uri.toImageFile() = MXImageFile(this)
fun File.toImageFile() = MXImageFile(this)
