/*
 * Builds a sign string from key/value pairs; for example, pairs (a,1) then (b,2) with the shared
 * counter starting at 0 give "a=1&b=2", because the counter decides whether to prefix '&'.
 */
package com.lorranor.business.live.sdk.network

import kotlin.jvm.internal.Ref
import java.util.function.BiConsumer

/**
 * Appends each key=value sign parameter to the builder, separated by '&'.
 */
internal class SignParamAppender(
    private val builder: StringBuilder,
    private val index: Ref.IntRef
) : BiConsumer<Any?, Any?> {

    override fun accept(key: Any?, value: Any?) {
        // Throws if key is null or not a String, or if value is null.
        appendSignParam(key as String, value!!)
    }

    fun appendSignParam(key: String, value: Any) {
        builder.append(if (index.element == 0) "" else "&").append(key).append("=").append(value)
        index.element++
    }
}
