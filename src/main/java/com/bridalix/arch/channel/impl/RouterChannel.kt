/*
 * Channel handler that registers the target from the request with the router from
 * MXChannelServiceRouter.get(), keyed by the request's channel type.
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
 * 路由：跨端页面把自己能打开的路由登记给原生
 */
class RouterChannel : IMXChannel {

    fun natRouterRegistry(request: MXChannelRequest<RouterRegistryBody>, callback: MXChannelCallback) {
        val target = request.params.data?.target
        // A null or empty target reports an argument error and registers nothing.
        if (target.isNullOrEmpty()) {
            callback.onArgumentError()
            return
        }
        MXChannelServiceRouter.get().routerRegister(request.channelType, target)
        // Success follows the register call directly.
        callback.onSuccess(true)
    }

    @Keep
    data class RouterRegistryBody(val target: String?)
}
