/*
 * Wraps two config lists whose getters turn a null list into an empty one.
 */
package com.prirofen.protocol.configcenter

import com.github.galnobex.net.domain.base.BaseEntity

data class UserConfigInfo(
    val log: ArrayList<LogDTO>?,
    val versionUpdate: List<VersionUpdateDTO>?
) : BaseEntity() {
    fun log() = log ?: emptyList()
    fun versionUpdate() = versionUpdate ?: emptyList()
}
