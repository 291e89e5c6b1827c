/*
 * Hook called by MXLog.log before output; returning true suppresses the message.
 */
package com.bridalix.arch.logger.core

interface MXLogInterceptor {
    fun onIntercept(@MXLogLevel level: Int, tag: String?, tr: Throwable?, format: String?, args: Array<out Any>): Boolean
}
