/*
 * Runtime exception for storage failures that carries an optional untyped extension value
 * alongside a message or cause.
 */
package com.bridalix.arch.storage.protocol.exception

open class MXStorageException : RuntimeException {

    /**
     * Mutable: setExtension can replace it after construction.
     */
    private var extension: Any? = null

    constructor(message: String?, extension: Any? = null) : super(message) {
        this.extension = extension
    }

    constructor(cause: Throwable?, extension: Any? = null) : super(cause) {
        this.extension = extension
    }

    fun getExtension(): Any? {
        return extension
    }

    fun setExtension(extension: Any?) {
        this.extension = extension
    }
}
