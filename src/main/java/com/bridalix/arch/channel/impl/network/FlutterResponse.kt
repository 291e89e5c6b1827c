/*
 * Flattens a network response with a Gson JsonElement payload into a plain map, unwrapping boolean
 * and string payloads and leaving other JSON as Gson objects.
 */
package com.bridalix.arch.channel.impl.network

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.bridalix.arch.net.protocol.MXNetResponse

import java.util.HashMap

@Keep
class FlutterResponse : MXNetResponse<JsonElement>() {
    var statusCode: Int = 200

    fun toMap(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = HashMap()
        map["message"] = message
        map["statusCode"] = statusCode
        map["bizCode"] = code
        map["success"] = isSuccess
        // A null payload leaves the "data" key out of the map entirely.
        data?.let {
            // Gson prints string primitives with quotes, so only true JSON booleans match here;
            // the string "true" instead reaches the asString branch.
            if (it.toString().equals("false", ignoreCase = true)) {
                map["data"] = java.lang.Boolean.FALSE
            } else if (it.toString().equals("true", ignoreCase = true)) {
                map["data"] = java.lang.Boolean.TRUE
            } else {
                if (it is JsonPrimitive) {
                    if (it.isString) {
                        map["data"] = it.asString
                    } else {
                        map["data"] = data
                    }
                } else {
                    map["data"] = data
                }
            }
        }
        // The "errors" key is added only when errors is non-null and non-empty.
        errors?.let { err ->
            if (err.isNotEmpty()) {
                map["errors"] = errors
            }
        }
        return map
    }

}
