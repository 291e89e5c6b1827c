/*
 * Receives a named call sent from one channel type to another. The call carries optional JSON
 * params and is answered through the callback.
 */
package com.bridalix.arch.channel.protocol

import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType

interface MXDynamicChannelDispatcher {
    fun invoke(
        @MXChannelType toChannelType: Int, @MXChannelType fromChannelType: Int,
        name: String, params: JsonObject?, result: MXChannelCallback)
}
