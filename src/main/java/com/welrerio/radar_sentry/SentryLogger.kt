/*
 * Sends the Sentry SDK's own log output to Logcat under the tag "SentryLogger". The formatted
 * overloads build the text with String.format, and the throwable overload picks the Log method
 * matching the Sentry level.
 */
package com.welrerio.radar_sentry

import android.util.Log
import io.sentry.core.ILogger
import io.sentry.core.SentryLevel

internal class SentryLogger : ILogger {
    override fun log(
            level: SentryLevel,
            message: String,
            vararg args: Any
    ) {
        // Only INFO, WARNING and FATAL keep their own priority; ERROR, LOG and DEBUG are all
        // printed at DEBUG.
        val logLevel = when (level) {
            SentryLevel.INFO -> Log.INFO
            SentryLevel.WARNING -> Log.WARN
            SentryLevel.FATAL -> Log.ASSERT
            else -> Log.DEBUG
        }
        Log.println(logLevel, TAG, String.format(message, *args))
    }

    override fun log(
            level: SentryLevel,
            throwable: Throwable,
            message: String,
            vararg args: Any
    ) {
        // Formats the message first and then hands it to the overload below, so both throwable
        // paths use one level mapping.
        log(level, String.format(message, *args), throwable)
    }

    override fun log(
            level: SentryLevel,
            message: String,
            throwable: Throwable
    ) {
        when (level) {
            SentryLevel.INFO -> Log.i(TAG, message, throwable)
            SentryLevel.WARNING -> Log.w(TAG, message, throwable)
            SentryLevel.ERROR -> Log.e(TAG, message, throwable)
            SentryLevel.FATAL -> Log.wtf(TAG, message, throwable)
            // Here ERROR keeps its own Log.e call, unlike the overload without a throwable.
            SentryLevel.LOG,
            SentryLevel.DEBUG -> Log.d(TAG, message, throwable)
            else -> Log.d(TAG, message, throwable)
        }
    }

    companion object {
        private const val TAG = "SentryLogger"
    }
}
