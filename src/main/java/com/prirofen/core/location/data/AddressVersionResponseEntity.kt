/*
 * Gson model of the address version response. versionInteger is the number the version check
 * compares with the stored local version, and version holds a name string.
 */
package com.prirofen.core.location.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty
import com.google.gson.annotations.SerializedName

/**
 * Each accessor falls back to empty() when Gson leaves its field null.
 */
internal data class AddressVersionResponseEntity(
    @SerializedName("version") private val versionName: String?,
    @SerializedName("versionInteger") private val version: Int?,
    @SerializedName("detail") private val detail: String?
) : BaseEntity() {

    /**
     * 版本号
     */
    fun version(): Int = version ?: version.empty()

    /**
     * 版本名称
     */
    fun versionName(): String = versionName ?: versionName.empty()
}
