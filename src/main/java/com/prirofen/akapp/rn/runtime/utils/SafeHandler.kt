package com.prirofen.akapp.rn.runtime.utils

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 安全序列化所有类型数据
 */
fun Any?.safeToJsonString(): String {
    // Strings are quoted and escaped, and null becomes the literal text null.
    return when (this) {
        null -> "null"
        is String -> JSONObject.quote(this) // 自动处理转义字符
        is Number, is Boolean -> this.toString()
        is Map<*, *> -> safeSerializeMap(this)
        is Iterable<*> -> safeSerializeIterable(this)
        is Array<*> -> safeSerializeIterable(this.toList())
        else -> safeSerializeObject(this)
    }
}

private fun safeSerializeMap(map: Map<*, *>): String {
    val json = JSONObject()
    // Null keys are dropped. Each value is serialized and read back as a JSON value before being
    // put, so it is stored as that value. For example, {"a" to "x"} gives {"a":"x"}.
    map.entries.forEach { (key, value) ->
        if (key != null) {
            key.toString()?.let { json.put(it, toJsonValue(value)) }
        }
    }
    return json.toString()
}

private fun safeSerializeIterable(iterable: Iterable<*>): String {
    val array = JSONArray()
    iterable.forEach { element ->
        array.put(toJsonValue(element))
    }
    return array.toString()
}

private fun toJsonValue(value: Any?): Any? {
    return JSONTokener(value.safeToJsonString()).nextValue()
}

private fun safeSerializeObject(obj: Any): String {
    val clazz = obj.javaClass

    return when {
        // 处理Android系统类型
        clazz.name.startsWith("android.") ->
            """{"androidObject":"${clazz.simpleName}"}"""

        // 处理Kotlin数据类
        clazz.kotlin.isData -> safeSerializeDataClass(obj)

        // 通用降级策略
        else -> """{"objectType":"${clazz.simpleName}"}"""
    }
}

private fun safeSerializeDataClass(obj: Any): String {
    val json = JSONObject()
    // Only the fields declared on the class itself are written, not inherited ones. Each field
    // value goes through safeToJsonString and is stored as the JSON value it gives.
    val fields = obj.javaClass.declaredFields

    fields.forEach { field ->
        field.isAccessible = true
        val value = field.get(obj)
        json.put(field.name, toJsonValue(value))
    }
    return json.toString()
}
