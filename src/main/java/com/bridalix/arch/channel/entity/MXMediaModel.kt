/*
 * Describes one media item by path, extension, size and type, with an optional nested cover item.
 */
package com.bridalix.arch.channel.entity

data class MXMediaModel(
    private val path: String? = null,
    private val ext: String? = null,
    private val width: Int? = null,
    private val height: Int? = null,
    private val type: Int? = null,
    var cover: MXMediaModel? = null
)
