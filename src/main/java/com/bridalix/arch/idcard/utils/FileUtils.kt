package com.bridalix.arch.idcard.utils

import android.content.Context
import java.io.File

/**
 * Where the icon editor keeps its pictures.
 */
object FileUtils {

    /** The app's cache folder for pictures (made when missing), as a path. */
    fun getImageCacheDir(context: Context): String {
        val dir = File(context.cacheDir, "images")
        dir.mkdirs()
        return dir.absolutePath
    }
}
