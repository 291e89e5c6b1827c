/*
 * Gives get and set access to FileResponseBody's internal bufferedSource, along with its property
 * name, owning class and JVM getter signature as fixed values.
 */
package com.bridalix.android.library.net.file

import kotlin.reflect.KClass
import okio.BufferedSource

class FileResponseBodySource1(
    private val receiver: FileResponseBody
) {
    fun get(): BufferedSource? {
        return receiver.bufferedSource
    }

    fun set(value: BufferedSource?) {
        receiver.bufferedSource = value
    }

    val name: String = "bufferedSource"
    val owner: KClass<FileResponseBody> = FileResponseBody::class
    val signature: String = "getBufferedSource()Lokio/BufferedSource;"
}
