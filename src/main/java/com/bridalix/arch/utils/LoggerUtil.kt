/*
 * Keeps the older logging names working: each call ends at MXLog's v, d, i, w or e, with a null
 * tag or message passed on as an empty string, and the long names such as info or logException are
 * plain aliases.
 */
package com.bridalix.arch.utils

import com.bridalix.arch.logger.core.MXLog

/**
 * The older logging entry point; every level goes on to MXLog.
 */
object LoggerUtil {

    @JvmStatic
    fun v(tag: String?, msg: String?) = MXLog.v(tag.orEmpty(), msg.orEmpty())

    @JvmStatic
    fun d(tag: String?, msg: String?) = MXLog.d(tag.orEmpty(), msg.orEmpty())

    @JvmStatic
    fun debug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = MXLog.i(tag.orEmpty(), msg.orEmpty())

    @JvmStatic
    fun info(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: String?) = MXLog.w(tag.orEmpty(), msg.orEmpty())

    @JvmStatic
    fun warn(tag: String?, msg: String?) = w(tag, msg)

    /**
     * The stack trace goes after a newline in the warning text; a null msg appears there as
     * "null", and a null throwable adds an empty trace.
     */
    @JvmStatic
    fun warnWithThrowable(tag: String?, msg: String?, throwable: Throwable?) =
        w(tag, msg + "\n" + android.util.Log.getStackTraceString(throwable))

    @JvmStatic
    fun warnException(tag: String?, msg: String?, throwable: Throwable?) = warnWithThrowable(tag, msg, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, throwable: Throwable? = null) = MXLog.e(tag.orEmpty(), msg.orEmpty(), throwable)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, throwable: Throwable? = null) = e(tag, msg, throwable)

    @JvmStatic
    fun errorWithThrowable(tag: String?, msg: String?, throwable: Throwable?) = e(tag, msg, throwable)

    /**
     * Logs the throwable's own message, empty when the throwable or its message is null.
     */
    @JvmStatic
    fun exception(tag: String?, throwable: Throwable?) = e(tag, throwable?.message, throwable)

    @JvmStatic
    fun logException(tag: String?, throwable: Throwable?) = exception(tag, throwable)

    @JvmStatic
    fun printException(tag: String?, throwable: Throwable?) = exception(tag, throwable)
}
