package com.bridalix.arch.channel.annotations

import com.google.gson.JsonObject
import com.bridalix.arch.channel.protocol.MXNotSupportException

/**
 * 事件接口代理，提供给端外调用。
 */
interface IMXChannelHandler {
    /**
     * 端外事件调用执行
     * @param channelType    来源类型      @see MXChannelType
     * @param name           方法唯一标识   业务端自定义
     * @param params         参数体：Json
     * @param result         处理结果回调
     */
    @Throws(MXNotSupportException::class)
    fun call(@MXChannelType channelType: Int, name: String, params: JsonObject?, result: MXChannelCallback): Boolean
}
