/*
 * Routes log calls through one Logger, created lazily under a lock, which forwards them to the
 * matching MXLog call by Android priority constant.
 */
package com.github.galnobex.utils.kt

import android.util.Log
import com.bridalix.arch.logger.core.MXLog

internal class Logger private constructor() {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Logger()
        }
    }

    internal fun innerLog(
            logType: Int,
            tag: String?,
            log: String?,
            thr: Throwable?
    ) {
        // A null tag or message gets a default value. Only ERROR forwards the throwable, and other
        // priorities such as Log.ASSERT are dropped.
        when (logType) {
            Log.VERBOSE -> MXLog.v(tag ?: "__Logger__", log ?: "")
            Log.DEBUG   -> MXLog.d(tag ?: "__Logger__", log ?: "")
            Log.INFO    -> MXLog.i(tag ?: "__Logger__", log ?: "")
            Log.WARN    -> MXLog.w(tag ?: "__Logger__", log ?: "")
            Log.ERROR   -> MXLog.e(tag ?: "__Logger__", log ?: "", thr)
            else        -> {
                // donothing
            }
        }
    }
}
