/*
 * Handles an upload result. On success it sends the returned media_id as a file message; otherwise
 * it reports a failure tagged with the filename. key, filename and error must be set before any
 * result arrives.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.core.util.Consumer
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver

class WXWebHookSendMediaObserver : MXLifecycleObserver<UploadResult>() {

    lateinit var key: String
    lateinit var filename: String
    var success: Consumer<Boolean>? = null
    lateinit var error: Consumer<String>

    override fun onNext(data: UploadResult) {
        if (data.isSuccess) {

            // 发送机器人消息
            WXWebHook.sendFile(
                    key,
                    data.media_id ?: "",
                    success,
                    Consumer {
                        // Prefixes send errors with the filename and "send failed!" so they read
                        // differently from upload failures.
                        error.accept("> $filename \n> send failed! $it")
                    }
            )

        } else {
            error.accept("> $filename \n> upload failed! error(${ data.errcode })=${ data.errmsg }")
        }
    }

    override fun onError(e: Throwable) {
        error.accept("> $filename \n> upload error! ${ e.message }")
    }
}
