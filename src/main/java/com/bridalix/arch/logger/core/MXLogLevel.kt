/*
 * Source-only IntDef restricting level parameters to the six xlog levels from verbose to fatal.
 */
package com.bridalix.arch.logger.core

import androidx.annotation.IntDef
import com.tencent.mars.xlog.Log

/**
 * Log 级别
 */
@IntDef(Log.LEVEL_VERBOSE, Log.LEVEL_DEBUG, Log.LEVEL_INFO, Log.LEVEL_WARNING, Log.LEVEL_ERROR, Log.LEVEL_FATAL)
@Retention(AnnotationRetention.SOURCE)
annotation class MXLogLevel {
    companion object
}
