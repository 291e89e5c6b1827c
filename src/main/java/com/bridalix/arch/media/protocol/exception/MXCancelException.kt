/*
 * Extends Exception rather than RuntimeException and carries only a nullable message.
 */
package com.bridalix.arch.media.protocol.exception

class MXCancelException(message: String?) : Exception(message)
