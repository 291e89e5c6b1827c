/*
 * Gates logging on a debug flag. Each call forwards to MXLog only after setDebug(true), which
 * MarkImpl.setDebug drives; until then all output is dropped.
 */
package com.bridalix.arch.mark

import com.bridalix.arch.logger.core.MXLog

internal object MarkLog {
    private var isDebug: Boolean = false

    fun setDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun d(tag: String, message: String, vararg fmtArgs: Any) {
        if (isDebug) {
            MXLog.d(tag,message,fmtArgs)
        }
    }

    fun i(tag: String, message: String, vararg fmtArgs: Any?) {
        if (isDebug) {
            MXLog.i(tag,message,fmtArgs)
        }
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        if (isDebug) {
            MXLog.e(tag,message, throwable)
        }
    }

}
