/*
 * Open runtime exception with the same four constructor shapes as RuntimeException, so callers and
 * subclasses can pass any mix of message and cause.
 */
package com.bridalix.arch.media.protocol.exception

open class MXMediaException : RuntimeException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
