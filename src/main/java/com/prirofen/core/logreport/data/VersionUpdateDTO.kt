/*
 * Data class carrying version-update fields; the accessor for each nullable string replaces null
 * with the empty() extension's result, while the Int fields type and destVer are non-null and
 * returned as stored.
 */
package com.prirofen.core.logreport.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

data class VersionUpdateDTO(val type: Int, val url: String?, val defaultUrl: String?, val channel: String?, val version: String?, val appid: String?, val destVer: Int, val updateMsg: String?) : BaseEntity() {

    fun type(): Int {
        return type
    }

    fun url(): String {
        // empty() is called here on a reference already known to be null, so the extension must
        // accept a nullable String receiver.
        return url ?: url.empty()
    }

    fun defaultUrl(): String {
        return defaultUrl ?: defaultUrl.empty()
    }

    fun channel(): String {
        return channel ?: channel.empty()
    }

    fun version(): String {
        return version ?: version.empty()
    }

    fun appid(): String {
        return appid ?: appid.empty()
    }

    fun destVer(): Int {
        return destVer
    }

    fun updateMsg(): String {
        return updateMsg ?: updateMsg.empty()
    }

}
