/*
 * Converts a Gson JsonObject into a HashMap and narrows each number to Int, Long or Double. Arrays
 * and nested objects reuse the Bundle conversions, so they arrive as ArrayList and Bundle values.
 */
package com.prirofen.akapp.rn.runtime.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject

@JvmName("toMap")
fun JsonObject?.toMap(): HashMap<String, Any> {
    // A null object yields an empty map.
    if (this == null) return HashMap()
    return HashMap<String, Any>().addJsonObject(this)
}

@JvmName("addJsonObject")
fun HashMap<String, Any>.addJsonObject(jsonObject: JsonObject): HashMap<String, Any> {
    jsonObject.entrySet().forEach {
        addJsonElement(it.key, it.value)
    }
    return this
}

@JvmName("addJsonElement")
fun HashMap<String, Any>.addJsonElement(key: String, element: JsonElement): HashMap<String, Any> {
    // JsonNull members match no branch and are left out of the map.
    when {
        element.isJsonPrimitive -> {
            element.asJsonPrimitive.let { primitive ->
                when {
                    primitive.isBoolean -> {
                        put(key, primitive.asBoolean)
                    }

                    primitive.isString -> {
                        put(key, primitive.asString)
                    }

                    primitive.isNumber -> {
                        val number = primitive.asNumber
                        // The decimal point decides the type: 2.5 and 3.0 become Double,
                        // 3000000000 is above Int.MAX_VALUE and becomes Long, and 42 becomes Int.
                        if (number.toString().contains(".")) {
                            put(key, number.toDouble())
                        } else if (number.toLong() > Int.MAX_VALUE || number.toLong() < Int.MIN_VALUE) {
                            put(key, number.toLong())
                        } else {
                            put(key, number.toInt())
                        }

                    }

                }
            }
        }

        element.isJsonArray -> {
            put(key, element.asJsonArray.toArrayList())
        }

        element.isJsonObject -> {
            put(key, element.asJsonObject.toBundle())
        }

    }
    return this
}
