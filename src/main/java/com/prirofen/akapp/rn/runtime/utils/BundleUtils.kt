/*
 * Converts a Gson JSON tree into an Android Bundle. Object members become typed entries and nested
 * objects become nested Bundles. Arrays become ArrayLists whose elements follow the same rules.
 * The object, element and array functions call each other recursively, one level of nesting per
 * call.
 */
package com.prirofen.akapp.rn.runtime.utils

import android.os.Bundle
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

@JvmName("toBundle")
fun JsonObject?.toBundle(): Bundle {
    // A null object yields an empty Bundle, not null.
    if (this == null) return Bundle()
    return Bundle().addJsonObject(this)
}

@JvmName("addJsonObject")
fun Bundle.addJsonObject(jsonObject: JsonObject): Bundle {
    jsonObject.entrySet().forEach {
        addJsonElement(it.key, it.value)
    }
    return this
}

@JvmName("addJsonElement")
fun Bundle.addJsonElement(key: String, element: JsonElement): Bundle {
    // JsonNull members match no branch and are left out of the Bundle.
    when {
        element.isJsonPrimitive -> {
            element.asJsonPrimitive.let { primitive ->
                when {
                    primitive.isBoolean -> {
                        putBoolean(key, primitive.asBoolean)
                    }

                    primitive.isString -> {
                        putString(key, primitive.asString)
                    }

                    primitive.isNumber -> {
                        // Numbers are stored as Gson's Number object through putSerializable, with
                        // no choice made between int, long or double.
                        putSerializable(key, primitive.asNumber)
                    }

                }
            }
        }

        element.isJsonArray -> {
            // Example: {"a":[1,null,{"b":true}]} puts under "a" an ArrayList holding 1, null and a
            // Bundle with b=true.
            putSerializable(key, element.asJsonArray.toArrayList())
        }

        element.isJsonObject -> {
            putBundle(key, element.asJsonObject.toBundle())
        }

    }
    return this
}

@JvmName("toArrayList")
fun JsonArray.toArrayList(): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    list.addJsonArray(this)
    return list
}

@JvmName("addJsonArray")
fun ArrayList<Any?>.addJsonArray(jsonArray: JsonArray) {
    jsonArray.forEach { element ->
        when {
            element.isJsonPrimitive -> {
                element.asJsonPrimitive.let { primitive ->
                    when {
                        primitive.isBoolean -> {
                            add(primitive.asBoolean)
                        }
                        primitive.isString -> {
                            add(primitive.asString)
                        }
                        primitive.isNumber -> {
                            add(primitive.asNumber)
                        }
                    }
                }
            }
            element.isJsonArray -> {
                add(element.asJsonArray.toArrayList())
            }
            element.isJsonObject -> {
                add(element.asJsonObject.toBundle())
            }
            else -> {
                // Unlike object members, JSON nulls inside arrays are kept as null, so element
                // positions stay aligned.
                add(null)
            }
        }
    }
}
