/*
 * Carries a version-update record whose accessors give non-null values; the String fields fall
 * back to empty() when null, while type and destVer are non-null Ints returned unchanged.
 */
package com.prirofen.protocol.configcenter

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

data class VersionUpdateDTO(
        val type : Int,
        val url: String?,
        val defaultUrl : String?,
        val channel : String?,
        val version: String?,
        val appid : String?,
        val destVer : Int,
        val updateMsg : String?
):BaseEntity()
{
    fun type() = type
    /**
     * Each String accessor below applies the same null fallback to its own field.
     */
    fun url() = url ?: url.empty()
    fun defaultUrl() = defaultUrl ?: defaultUrl.empty()
    fun channel() = channel ?: channel.empty()
    fun version() = version ?: version.empty()
    fun appid() = appid ?: appid.empty()
    fun destVer() = destVer
    fun updateMsg() = updateMsg ?: updateMsg.empty()
}
