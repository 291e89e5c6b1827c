/*
 * Lets a caller register or unregister a dynamic channel with MXChannelServiceRouter by name,
 * together with the request's channelType. Both methods check the name first and answer
 * onArgumentError when it is missing or blank. Otherwise they act on the router and report
 * success.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onSuccess

/**
 * 跨平台路由，用于动态注册、注销channel
 */
class CrossPlatformChannel : IMXChannel {

    fun register(request: MXChannelRequest<RegisterBody>, callback: MXChannelCallback) {
        // Catches a null body, a null name and whitespace-only names such as "  ", so the !! below
        // cannot throw.
        if (request.params.data?.channelName.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        MXChannelServiceRouter.get().registerDynamicChannel(request.params.data?.channelName!!, request.channelType)
        callback.onSuccess()
    }

    fun unRegister(request: MXChannelRequest<RegisterBody>, callback: MXChannelCallback) {
        // Uses the same check as register, so an invalid name never reaches the router.
        if (request.params.data?.channelName.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        MXChannelServiceRouter.get().unregisterDynamicChannel(request.params.data?.channelName!!, request.channelType)
        callback.onSuccess()
    }
    @Keep
    data class RegisterBody(
        val channelName: String
    )

    private companion object
}
