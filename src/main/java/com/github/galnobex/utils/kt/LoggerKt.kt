/*
 * Top-level debug, info, warn and error helpers pass an Android priority, with an optional tag,
 * message and throwable, to the shared Logger instance. The aliases and String extensions further
 * down only pick a level and forward to these. How each level is finally handled is decided in
 * Logger.innerLog. Overloads without a tag pass null, which Logger replaces with its placeholder.
 */
@file:JvmName("LoggerKt")

package com.github.galnobex.utils.kt

import android.util.Log

/**
 * log
 */
internal fun d(log: String?) {
    Logger.instance.innerLog(Log.DEBUG, null, log, null)
}


internal fun d(tag: String?, log: String?) {
    Logger.instance.innerLog(Log.DEBUG, tag, log, null)
}

internal fun d(tag: String?, log: String?, thr: Throwable?) {
    Logger.instance.innerLog(Log.DEBUG, tag, log, thr)
}

internal fun i(log: String?) {
    Logger.instance.innerLog(Log.INFO, null, log, null)
}

internal fun i(tag: String?, log: String?) {
    Logger.instance.innerLog(Log.INFO, tag, log, null)
}

internal fun i(tag: String?, log: String?, thr: Throwable?) {
    Logger.instance.innerLog(Log.INFO, tag, log, thr)
}

internal fun w(log: String?) {
    Logger.instance.innerLog(Log.WARN, null, log, null)
}


internal fun w(tag: String?, log: String?) {
    Logger.instance.innerLog(Log.WARN, tag, log, null)
}

internal fun e(log: String?, thr: Throwable?) {
    Logger.instance.innerLog(Log.ERROR, null, log, thr)
}

internal fun e(tag: String?, log: String?) {
    Logger.instance.innerLog(Log.ERROR, tag, log, null)
}

internal fun e(tag: String?, log: String?, thr: Throwable?) {
    Logger.instance.innerLog(Log.ERROR, tag, log, thr)
}

/**
 * The short forms the callers use: a message logged under a tag, or a message string logged as is.
 */
internal fun log(tag: String?, log: String?) = d(tag, log)

/**
 * This extension compiles to a static d(String, String), the same JVM signature as d(tag, log)
 * above, so it needs its own JVM name. The receiver is the message and the tag defaults to null.
 */
@JvmName("logLine")
internal fun String.d(tag: String? = null) = d(tag, this)

internal fun String.logI() = i(null, this)

internal fun String.logW() = w(null, this)

internal fun String.logE(thr: Throwable? = null) = e(null, this, thr)

internal fun logD(log: String?) = d(null, log)

internal fun logDebug(log: String?) = d(null, log)

internal fun logWarning(log: String?) = w(null, log)

internal fun logThrowable(log: String?, thr: Throwable?) = e(null, log, thr)

/**
 * Unlike the rest of this file, these three are public and callable outside the module.
 */
fun logInfo(tag: String?, log: String?) = i(tag, log)

fun logError(tag: String?, log: String?) = e(tag, log)

fun exception(log: String?, thr: Throwable?) = e(null, log, thr)
