/*
 * Names an event and gives it a channel type, 3 by default. An optional map is converted into a
 * Gson JsonObject when the event is built.
 */
package com.bridalix.arch.channel.protocol

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.utils.gson

@Keep
class MXChannelEvent @JvmOverloads constructor(
    var eventName: String,
    param: Map<String, Any>? = null
) {
    @MXChannelType
    var channelType = 3

    var param: JsonObject? = null

    init {
        if (param != null) {
            // Gson turns a Map into a JSON object, so this cast holds for map input.
            this.param = gson.toJsonTree(param) as JsonObject
        }
    }
}
