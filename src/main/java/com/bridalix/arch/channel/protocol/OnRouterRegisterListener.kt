/*
 * Callback that receives the channel type and target when a router registration happens.
 */
package com.bridalix.arch.channel.protocol

import com.bridalix.arch.channel.annotations.MXChannelType

interface OnRouterRegisterListener {
    fun onRegister(@MXChannelType channelType: Int, target: String)
}
