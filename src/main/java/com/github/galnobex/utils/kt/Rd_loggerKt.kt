/*
 * Gives any RDLogger level-named logging under its own loggerTAG, turning the message object into
 * text with toString.
 */
package com.github.galnobex.utils.kt

/**
 * 基础log函数
 */
internal fun RDLogger.debug(message: Any?, thr: Throwable? = null) {
    // A null message is logged as the text "null". The throwable is passed on only when it is
    // present.
    if (thr != null) {
        d(loggerTAG, message?.toString() ?: "null", thr)
    } else {
        d(loggerTAG, message?.toString() ?: "null")
    }
}

internal fun RDLogger.info(message: Any?, thr: Throwable? = null) {
    if (thr != null) {
        i(loggerTAG, message?.toString() ?: "null", thr)
    } else {
        i(loggerTAG, message?.toString() ?: "null")
    }
}

internal fun RDLogger.error(message: Any?, thr: Throwable?) {
    if (thr != null) {
        e(loggerTAG, message?.toString() ?: "null", thr)
    } else {
        e(loggerTAG, message?.toString() ?: "null")
    }
}


/**
 * 最多23个字符
 */
internal fun getTag(clazz: Class<*>): String {
    val name = clazz.simpleName
    // Example: a 30-character simple name keeps its first 23 characters, while names of 23 or
    // fewer pass unchanged.
    return if (name.length > 23) {
        name.substring(0, 23)
    } else name
}
