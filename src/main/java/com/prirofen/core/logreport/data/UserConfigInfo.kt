/*
 * User config bundling log, version-update and upload-result lists.
 */
package com.prirofen.core.logreport.data

import com.github.galnobex.net.domain.base.BaseEntity

data class UserConfigInfo(
        val log: ArrayList<LogDTO>?,
        val versionUpdate:List<VersionUpdateDTO>?,
        val upLoadLog:List<UpLoadLogResult>?
) : BaseEntity() {
    /**
     * Accessors here swap a null list for an empty one, so callers iterate without null checks.
     */
    fun log(): List<LogDTO> = log ?: listOf()

    fun versionUpdate():List<VersionUpdateDTO> = versionUpdate?: listOf()

    fun upLoadLog():List<UpLoadLogResult> = upLoadLog?:listOf()
}
