/*
 * Provides one lazily created Gson instance and lenient readers for JsonObject fields: each opt
 * function looks up a key, returns the value only when the element has the expected JSON shape,
 * and otherwise returns the caller's default. A missing key or a JSON null element always falls
 * back to the default.
 */
package com.bridalix.arch.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Gson 工具类
 */
@get:JvmName("gson")
val gson: Gson by lazy {
    Gson()
}

fun getGson(): Gson = gson

/**
 * Compares serialized JSON trees instead of calling equals, so objects of different classes with
 * the same serialized fields count as equal, and null against null compares two JsonNull trees and
 * is true.
 */
fun Any?.gsonEquals(other: Any?): Boolean {
    val jsonElementSrc = gson.toJsonTree(this)
    val jsonElementDst = gson.toJsonTree(other)
    return jsonElementSrc == jsonElementDst
}

@JvmOverloads
fun JsonObject.optJsonObject(name: String, default: JsonObject? = null): JsonObject? {
    val element = get(name)
    return when {
        element != null && element.isJsonObject -> {
            element.asJsonObject
        }
        else -> {
            default
        }
    }
}

@JvmOverloads
fun JsonObject.optJsonArray(name: String, default: JsonArray? = null): JsonArray? {
    val element = get(name)
    return when {
        element != null && element.isJsonArray -> {
            element.asJsonArray
        }
        else -> {
            default
        }
    }
}

@JvmOverloads
fun JsonObject.optString(name: String, default: String? = null): String? {
    val element = get(name)
    return when {
        // A number or boolean primitive comes back as its text, e.g. 5 gives "5"; a nested object
        // is returned as its JSON text, while an array falls to the default.
        element != null && element.isJsonPrimitive -> {
            element.asString
        }
        element != null && element.isJsonObject -> {
            element.asJsonObject.toString()
        }
        else -> {
            default
        }
    }
}

@JvmOverloads
fun JsonObject.optBoolean(name: String, default: Boolean = false): Boolean {
    val element = get(name)
    return when {
        // Only the shape is checked, so a string primitive such as "yes" is read by Gson's
        // asBoolean and gives false rather than the default.
        element != null && element.isJsonPrimitive -> {
            element.asBoolean
        }
        else -> {
            default
        }
    }
}

@JvmOverloads
fun JsonObject.optInt(name: String, default: Int = 0): Int {
    val element = get(name)
    return when {
        // A string primitive that is not numeric makes asInt throw instead of returning the
        // default; the same holds for optLong.
        element != null && element.isJsonPrimitive -> {
            element.asInt
        }
        else -> {
            default
        }
    }
}

@JvmOverloads
fun JsonObject.optLong(name: String, default: Long = 0L): Long {
    val element = get(name)
    return when {
        element != null && element.isJsonPrimitive -> {
            element.asLong
        }
        else -> {
            default
        }
    }
}
