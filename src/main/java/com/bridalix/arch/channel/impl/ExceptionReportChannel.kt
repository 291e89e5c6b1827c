/*
 * Logs an error reported by a ReactNative, Flutter or WebView page as an exception via MXLog.p,
 * labelled by the request's channel type.
 */
package com.bridalix.arch.channel.impl

import android.text.TextUtils

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

/**
 * 异常错误上报
 */
class ExceptionReportChannel : IMXChannel {


    /**
     * 上报异常，只上报errorMsg或stackTrace不为空的信息，不管成功失败
     */
    fun report(request: MXChannelRequest<ReportBody>, callback: MXChannelCallback) {
        val errorType = request.params.data?.errorType ?: ""
        val errorMsg = request.params.data?.errorMsg ?: ""
        val stackTrace = request.params.data?.stackTrace ?: ""

        // Reports with neither errorMsg nor stackTrace are not logged, and errorType alone is not
        // enough.
        if (!TextUtils.isEmpty(errorMsg) || !TextUtils.isEmpty(stackTrace)) {
            // Channel types 0, 1 and 2 map to ReactNative, Flutter and WebView, and anything else
            // becomes "unknown".
            val title = when (request.channelType) {
                0 -> {
                    "ReactNative"
                }
                1 -> {
                    "Flutter"
                }
                2 -> {
                    "WebView"
                }
                else -> {
                    "unknown"
                }
            }
            val message = "${title}异常错误！errorType:${errorType},\nerrorMsg:${errorMsg},\nstackTrace:${stackTrace}"
            // The tag is "flutterError" for every channel type.
            MXLog.p("flutterError", Exception(message), message)
        }
        // Success with true is sent even when nothing was logged.
        callback.onSuccess(true)
    }

    @Keep
    data class ReportBody(
        var errorType: String?,
        var errorMsg: String?,
        var stackTrace: String?
    )

}
