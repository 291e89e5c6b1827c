/*
 * Wraps plain strings as URL-typed MXStorageObject values; JvmName fixes the Java facade class
 * name.
 */
@file:JvmName("MXStorageObjectKt")

package com.bridalix.arch.storage.protocol.obj

import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.annotations.MXStorageObjectType
import com.bridalix.arch.storage.protocol.obj.content.UrlContent

/**
 * Order and length are kept and every entry shares defaultFileType, so two strings give two URL
 * objects.
 */
fun List<String>.toStorageObjectList(defaultFileType: MXStorageFileType? = null): List<MXStorageObject<*>> {
    return this.map { it.toStorageObject(defaultFileType) }.toMutableList()
}

fun String.toStorageObject(defaultFileType: MXStorageFileType?) = MXStorageObject(
    MXStorageObjectType.URL,
    UrlContent(
        this,
        defaultFileType
    )
)
