/*
 * Declares an annotation class with no members, only an empty companion.
 */
package com.bridalix.arch.channel.protocol.entity

annotation class BizSrcEnum {
    companion object
}
