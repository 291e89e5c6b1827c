/*
 * Holds one upgrade entry from the config response and derives the upgrade decision from its
 * numeric type.
 */
package com.prirofen.lib.upgrade.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty
import com.google.gson.annotations.SerializedName

data class UpgradeEntity(private val type: Int?,
                         private val url: String?,
                         private val defaultUrl: String?,
                         private val channel: String?,
                         @SerializedName("destVersion") private val destVersion: String?,
                         @SerializedName("version") private val sourceVersion: String?,
                         @SerializedName("updateMsg") private val message: String?) : BaseEntity() {

    /** 限定类型取值类型范围 */
    @EUpgradeFlag
    fun type(): Int = if (null == type) 2 else type

    /**
     * A null type reads as 2, so an entry without a type never asks for an update. Type 1 gives a
     * forced update, and any other type, such as 0, gives an optional one.
     */
    fun isNeedUpdate(): Boolean = type() != 2

    fun isForceUpdate(): Boolean = type() == 1

    /**
     * Each null field falls back to the empty() extension called on that null value.
     */
    fun version(): String = destVersion ?: destVersion.empty()

    fun downloadUrl(): String = url ?: url.empty()

    fun defaultUrl(): String = defaultUrl ?: defaultUrl.empty()

    fun message(): String = message ?: message.empty()

}
