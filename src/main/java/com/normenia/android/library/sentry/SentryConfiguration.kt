/*
 * Holds settings as mutable properties, each null or false until it is set; this class neither
 * reads nor checks them.
 */
package com.normenia.android.library.sentry

/**
 * Sentry 配置：上报地址、调试开关、环境与版本说明、NDK 与 Session 捕获，以及算作本应用的包
 */
class SentryConfiguration {
    var dsn: String? = null
    var debuggable: Boolean = false
    var environment: String? = null
    var version: String? = null
    var enableNdk: Boolean = false
    var enableSessionTracking: Boolean = false
    var inAppIncludePackages: List<String>? = null
}
