/*
 * Logs the JVM heap figures at info level: the most heap the runtime may use, the heap currently
 * allocated, and the free part of that allocation, each converted from bytes to megabytes.
 */
package com.bridalix.arch.utils

import android.util.Log
import java.util.Locale
import kotlin.jvm.JvmStatic

object MemoryUtils {
    @JvmStatic
    fun print() {
        val TAG = "MemoryUtils"
        try {
            val maxMemory = Runtime.getRuntime().maxMemory().toDouble()
            val totalMemory = (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024)).toFloat()
            val freeMemory = (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024)).toFloat()
            // The default locale sets the decimal separator, so 256 MB prints as 256.00 or, under
            // a German locale, 256,00.
            var format = java.lang.String.format(Locale.getDefault(),
                "maxMemory = %.2f MB, totalMemory = %.2f MB, freeMemory = %.2f MB",
                (maxMemory / (1024 * 1024)).toFloat(), totalMemory, freeMemory)
            Log.i(TAG, format)
        } catch (e: Exception) {
            Log.e(TAG, "print failed!", e)
        }
    }
}
