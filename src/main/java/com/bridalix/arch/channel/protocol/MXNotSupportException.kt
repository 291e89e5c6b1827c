/*
 * Exception without a message, recognised only by its class.
 */
package com.bridalix.arch.channel.protocol

class MXNotSupportException: Exception()
