package com.bridalix.flutter.runtime.model

import com.google.gson.Gson

/**
 * Replies of the Flutter channels, in the shape FlutterResponse.toMap gives a network answer:
 * "success", "statusCode", and "data" or "message". Data the message codec can't carry (an
 * object) travels as its JSON text.
 */
fun successResponse(data: Any?): Map<String, Any?> =
    mapOf("success" to true, "statusCode" to 200, "data" to codecValue(data))

fun buildResponse(data: Any?): Map<String, Any?> = successResponse(data)

fun errorResponse(message: String?): Map<String, Any?> =
    mapOf("success" to false, "statusCode" to 200, "message" to message)

fun Any?.toRep(): Map<String, Any?> = successResponse(this)

private fun codecValue(data: Any?): Any? = when (data) {
    null, is String, is Number, is Boolean, is Map<*, *>, is List<*> -> data
    else -> Gson().toJson(data)
}
