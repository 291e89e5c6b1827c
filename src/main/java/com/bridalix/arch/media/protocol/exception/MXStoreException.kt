/*
 * Runtime exception with the standard constructors that does not extend MXMediaException.
 */
package com.bridalix.arch.media.protocol.exception

class MXStoreException : RuntimeException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    /**
     * Untyped slot set after construction to attach extra data; it stays null unless a thrower
     * assigns it.
     */
    var extension: Any? = null
}
