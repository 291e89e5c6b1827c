/*
 * Bridge hook that takes a non-null event name, JSON params and a callback, and returns a Boolean.
 */
package com.bridalix.arch.hybrid.protocol

import com.google.gson.JsonElement

interface JSBridgeHandler {
    fun call(
        hybridView: IHybridView?, event: String, params: JsonElement?, callback: JSCallback?
    ): Boolean
}
