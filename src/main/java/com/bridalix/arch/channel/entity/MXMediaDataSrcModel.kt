/*
 * Bundles a private source type and media list with a public, mutable originalState flag.
 */
package com.bridalix.arch.channel.entity

data class MXMediaDataSrcModel(
    private val srcType: Int? = null,
    private val medias: List<MXMediaModel>? = null,
    var originalState: Boolean? = null
)
