/*
 * Subclass of MXMediaException that adds one non-null permissions string beside the message.
 */
package com.bridalix.arch.media.protocol.exception

class MXMediaPermissionsException(message: String?, val permissions: String) : MXMediaException(message)
