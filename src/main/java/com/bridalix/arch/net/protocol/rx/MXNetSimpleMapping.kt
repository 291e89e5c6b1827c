/*
 * Passes successful envelope data through unchanged and throws NullPointerException when both data
 * and defaultValue are null.
 */
package com.bridalix.arch.net.protocol.rx

@Suppress("UNCHECKED_CAST")
open class MXNetSimpleMapping<T: Any> : MXNetMapping<T, T>() {

    private var defaultValue: T? = null

    override fun convert(data: T?): T {
        return data ?: defaultValue ?: throw NullPointerException("data is null")
    }
}
