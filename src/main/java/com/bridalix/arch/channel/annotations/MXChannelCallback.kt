package com.bridalix.arch.channel.annotations

/** 事件回调消息接口 */
interface MXChannelCallback {
    /** 处理结果回调接口 */
    fun onResult(json: String)

    /** 主动回调接口，默认不处理 */
    fun callbackAction(name: String, param: Any?) {
    }
}
