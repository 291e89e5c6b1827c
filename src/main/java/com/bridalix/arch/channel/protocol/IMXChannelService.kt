/*
 * Declares the routing service that channels dispatch through. Handlers are registered here, and
 * each call names a channel type. A call comes either as a name with optional JSON params or as
 * one JSON string. Its outcome goes to an MXChannelCallback, and the Boolean return is up to the
 * implementation. The service also relays activity results and answers container, activity and
 * visibility queries for each channel type.
 */
package com.bridalix.arch.channel.protocol

import android.app.Activity
import android.content.Intent

import cn.altavik.android.rudolph.IRouteService

import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType

interface IMXChannelService : IRouteService {
    /**
     * This is nullable, so callers such as MXChannelRequest.context must handle a missing
     * delegate.
     */
    var delegate: IMXChannelDelegate?

    fun register(handler: MXChannelHandler)

    fun call(@MXChannelType channelType: Int, name: String, params: JsonObject?, callback: MXChannelCallback): Boolean

    fun routerRegister(@MXChannelType channelType: Int, target: String)

    fun registerDynamicChannel(channelName: String, @MXChannelType channelType: Int)

    fun unregisterDynamicChannel(channelName: String, @MXChannelType channelType: Int)

    fun setRouterRegisterListener(listener: OnRouterRegisterListener)

    fun setDynamicChannelDispatcher(handler: MXDynamicChannelDispatcher)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Unlike the delegate's version, this promises a non-null container.
     */
    fun getTopContainer(@MXChannelType channelType: Int): IMXChannelViewContainer<*>

    fun isVisibleToUser(@MXChannelType channelType: Int): Boolean

    fun call(@MXChannelType channelType: Int, jsonString: String, callback: MXChannelCallback): Boolean

    fun getCurrentActivity(@MXChannelType channelType: Int): Activity?
}
