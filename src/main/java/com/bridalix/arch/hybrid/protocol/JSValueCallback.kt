package com.bridalix.arch.hybrid.protocol

/**
 * Receives what an evaluated script returns.
 */
fun interface JSValueCallback<T> {
    fun onReceiveValue(value: T)
}
