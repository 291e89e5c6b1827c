/*
 * Sends messages to a webhook robot through a lazily created API. sendFile and sendMarkDown wrap
 * their input in the matching payload and pass it to the private send. That method subscribes
 * through MXNetTransformer and reports the outcome to the optional success and error consumers.
 */
package com.bridalix.arch.logger.report.qywx

import androidx.core.util.Consumer
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

object WXWebHook {

    /**
     * Built on first use, so no network service is created until a message is sent.
     */
    private val api: WXQYApi by lazy {
        MXNetServiceRouter.get()
                .createApi(
                        WXQYApi::class.java,
                        MXNetOptions.create("https://qyapi.weixin.qq.com")
                )
    }

    /**
     * 发送文件消息
     */
    fun sendFile(
            key: String,
            mediaId: String,
            success: Consumer<Boolean>?,
            error: Consumer<String?>?
    ) {
        send(key, FileMessage(file = FileBody(mediaId)), success, error)
    }

    /**
     * 发送markdown消息
     */
    fun sendMarkDown(
            key: String,
            message: String,
            success: Consumer<Boolean>?,
            error: Consumer<String?>?
    ) {
        send(key, MarkdownMessage(markdown = MarkdownBody(message)), success, error)
    }

    /**
     * 机器人发送消息
     */
    private fun send(
            key: String,
            message: Any,
            success: Consumer<Boolean>?,
            error: Consumer<String?>?
    ) {
        // A response with a nonzero errcode becomes an error string instead of success: errcode 5
        // with errmsg "bad" gives "error(5)=bad". A failed call passes only the throwable's
        // message, which can be null.
        api.send(key, message)
                .compose(MXNetTransformer())
                .safeSubscribe(object : MXLifecycleObserver<ApiResult>() {
                    override fun onNext(data: ApiResult) {
                        if (data.isSuccess) {
                            success?.accept(true)
                        } else {
                            error?.accept("error(${ data.errcode })=${ data.errmsg }")
                        }
                    }

                    override fun onError(e: Throwable) {
                        error?.accept(e.message)
                    }
                })
    }

}
