package com.bridalix.arch.hybrid.protocol.exctpion

/**
 * A failure a JS call reports back to the page under its own code.
 */
class HybridException(val code: Int, message: String?) : RuntimeException(message)
