/*
 * Sends the Sentry SDK's internal log calls to android.util.Log. The vararg overload maps the
 * SentryLevel to an Android priority, formats the message and prints it with Log.println. The
 * throwable overload picks Log.d, i, w, e or wtf instead. The last overload formats and then hands
 * off to the throwable overload. A null message is dropped, and each body runs inside runCatching,
 * so a bad format pattern or a logging error prints nothing and never reaches Sentry.
 */
package com.normenia.android.library.sentry

import android.util.Log
import io.sentry.core.ILogger
import io.sentry.core.SentryLevel

/**
 * 用于接管Logger的输出 打印使用系统的日志框架
 */
class SentryLogger : ILogger {

    private var tag: String? = null

    override fun log(level: SentryLevel?, msg: String?, vararg args: Any?) {
        msg?.let { msg ->
            runCatching {
                // A null level, or any level not matched below, stays at VERBOSE.
                var logType = Log.VERBOSE
                level?.let {
                    logType = when (it) {
                        SentryLevel.DEBUG -> Log.DEBUG
                        SentryLevel.INFO -> Log.INFO
                        SentryLevel.WARNING -> Log.WARN
                        SentryLevel.ERROR -> Log.ERROR
                        // FATAL maps to ASSERT, the top Android priority, in step with Log.wtf in
                        // the throwable overload.
                        SentryLevel.FATAL -> Log.ASSERT
                        else -> Log.VERBOSE
                    }
                }
                // msg is the format pattern, so "%d items" with args 3 gives "3 items". A pattern
                // that does not match the args throws, and runCatching swallows it.
                val logInfo = String.format(msg, *args)
                Log.println(logType, tag, logInfo)

            }

        }
    }

    override fun log(level: SentryLevel?, message: String?, throwable: Throwable?) {
        message?.let { msg ->
            runCatching {
                level?.run {
                    when (level) {
                        SentryLevel.DEBUG -> Log.d(tag, msg, throwable)
                        SentryLevel.INFO -> Log.i(tag, msg, throwable)
                        SentryLevel.WARNING -> Log.w(tag, msg, throwable)
                        SentryLevel.ERROR -> Log.e(tag, msg, throwable)
                        SentryLevel.FATAL -> Log.wtf(tag, msg, throwable)
                        else -> Log.v(tag, msg, throwable)
                    }
                }?:kotlin.run {
                    // With a null level, the message is logged at verbose.
                    Log.v(tag, message, throwable)
                }
            }
        }
    }

    override fun log(
        level: SentryLevel?,
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        message?.let { msg ->
            runCatching {
                val logInfo = String.format(msg, *args)
                // Delegating keeps the level-to-priority mapping for throwables in one place.
                log(level,logInfo,throwable)
            }
        }
    }
}
