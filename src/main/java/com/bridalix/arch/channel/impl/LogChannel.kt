/*
 * Writes a log request from a cross-platform caller through MXLog, choosing the tag and priority
 * from the request body, then reports success to the callback with no data.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

/**
 * Native日志输出通道
 */
class LogChannel : IMXChannel {

    fun natLog(request: MXChannelRequest<LogBody>, callback: MXChannelCallback) {
        val body = request.params.data
        // A missing body or a missing level gives 0, which falls through to verbose below.
        val errCode = body?.level ?: 0
        // Without an explicit tag, fall back to a tag naming the calling channel type
        val tag = body?.tag ?: when (request.channelType) {
            0 -> "ReactNative"
            1 -> "Flutter"
            2 -> "WebView"
            else -> "natLog"
        }
        val content = body?.message ?: ""

        // Levels 1 to 4 map to debug, info, warn and error, so a level of 7 logs as verbose.
        when(errCode){
            1-> MXLog.d(tag, content)
            2-> MXLog.i(tag, content)
            3-> MXLog.w(tag, content)
            4-> MXLog.e(tag, content)
            else -> MXLog.v(tag, content)
        }
        // Success is reported whichever branch ran, even for an empty message.
        callback.onSuccess(null)
    }

    // region Bean

    @Keep
    data class LogBody(
        var level: Int? = 0,
        var tag: String?,
        var message: String?
    )

    // endregion
}
