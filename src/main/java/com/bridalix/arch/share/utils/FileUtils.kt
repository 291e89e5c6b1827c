/*
 * Recycles a bitmap once, skipping null or already recycled ones, and then calls GCUtils.gc(); the
 * log line is written on every call.
 */
package com.bridalix.arch.share.utils

import android.graphics.Bitmap
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.GCUtils

object FileUtils {

    /**
     * 回收bitmap
     */
    internal fun recycleBitmap(b: Bitmap?) {
        if (b != null && !b.isRecycled) {
            b.recycle()
            GCUtils.gc()
        }
        MXLog.i("FileUtils", "recycleBitmap")
    }

}
