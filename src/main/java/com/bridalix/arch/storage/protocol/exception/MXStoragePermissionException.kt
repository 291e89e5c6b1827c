/*
 * Storage exception that also records a list of permission strings, which both constructors
 * require alongside the message or cause and the extension.
 */
package com.bridalix.arch.storage.protocol.exception

class MXStoragePermissionException : MXStorageException {

    private var permissions: List<String>?

    constructor(message: String?, extension: Any? = null, permissions: List<String>) : super(message, extension) {
        this.permissions = permissions
    }

    constructor(cause: Throwable?, extension: Any? = null, permissions: List<String>) : super(cause, extension) {
        this.permissions = permissions
    }
}
