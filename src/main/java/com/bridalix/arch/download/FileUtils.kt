/*
 * Path helpers used by the download code.
 */
package com.bridalix.arch.download

import android.content.Context
import java.io.File

class FileUtils {
    companion object{
        /**
         * Returns null when getExternalFilesDir has no external storage to give.
         */
        fun getSDCardPrivateCacheDir(context: Context): String? {
            return context.getExternalFilesDir(null)?.absolutePath
        }

        /**
         * Creates any missing directories and returns the same string; it ignores the mkdirs
         * result.
         */
        fun getDownloadPath(path: String): String {
            File(path).apply {
                if (!exists()) mkdirs()
            }
            return path
        }
    }
}
