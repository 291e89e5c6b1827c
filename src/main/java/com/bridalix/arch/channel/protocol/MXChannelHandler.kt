/*
 * Base handler that creates each IMXChannel class lazily on first request. It caches one instance
 * per class. It then forwards activity results to every cached instance.
 */
package com.bridalix.arch.channel.protocol

import android.content.Intent

import com.bridalix.arch.channel.annotations.IMXChannelHandler

import kotlin.reflect.KClass

abstract class MXChannelHandler : IMXChannelHandler {
    private var channels: MutableMap<KClass<*>, IMXChannel>? = null

    fun <T : IMXChannel> getInstance(cls: KClass<T>): T? {
        // The map is only created on the first lookup, so onActivityResult called before any
        // getInstance does nothing.
        channels = channels ?: mutableMapOf()
        var channel = channels?.get(cls)
        if (channel == null) {
            // Calls the first constructor found with no arguments, so that constructor must take
            // none.
            channel = cls.constructors.first().call()
            channels?.put(cls, channel)
        }
        return channel as T
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        channels?.entries?.forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
    }
}
