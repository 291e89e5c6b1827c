package com.normenia.android.library.sentry

/**
 * 检测器的管理类
 */
object SentryManager {

}
