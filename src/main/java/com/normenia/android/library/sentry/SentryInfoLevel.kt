/*
 * Source-only marker for parameters and fields holding a log info level.
 */
package com.normenia.android.library.sentry

/**
 * 规范日志写入的信息等级
 */
@Retention(
    AnnotationRetention.SOURCE
)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class SentryInfoLevel {
    companion object
}
