package com.bridalix.arch.idcard.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.bridalix.android.library.kit.util.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Reads, turns and writes the icon editor's pictures.
 */
object ImageUtils {

    /** The picture at the path, sampled down to fit reqWidth x reqHeight; null where unreadable. */
    fun readBitmapFromPath(path: String, reqWidth: Int, reqHeight: Int): Bitmap? =
        BitmapUtils.readBitmapFromPath(path, reqWidth, reqHeight)

    /** The picture behind the uri, sampled down to fit maxWidth x maxHeight, in the given config. */
    fun compressFromFile(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int, config: Bitmap.Config): Bitmap {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val options = BitmapFactory.Options().apply {
            inSampleSize = maxOf(1, Math.round(maxOf(bounds.outWidth / maxWidth.toDouble(), bounds.outHeight / maxHeight.toDouble())).toInt())
            inPreferredConfig = config
        }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("can't read a picture from $uri")
    }

    /** The picture turned clockwise by the degrees. */
    fun adjustPhotoRotation(bitmap: Bitmap, degrees: Int): Bitmap = BitmapUtils.rotateBitmap(bitmap, degrees.toFloat())

    /** Writes the picture to the path; true once written. */
    fun save(bitmap: Bitmap, path: String?, format: Bitmap.CompressFormat): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        file.parentFile?.mkdirs()
        return FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    }
}
