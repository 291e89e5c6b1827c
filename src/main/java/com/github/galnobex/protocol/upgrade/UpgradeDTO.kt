/*
 * Holds an upgrade check result (whether an update is needed or forced, the version, download
 * URLs, message and dialog button labels) and serializes itself to JSON with Gson in toString.
 */
package com.github.galnobex.protocol.upgrade

import android.text.TextUtils

import com.github.galnobex.net.domain.base.BaseEntity
import com.google.gson.Gson

class UpgradeDTO constructor(
    val isNeedUpdate: Boolean,
    private var forceUpdate: Boolean,
    private val version: String,
    private val apkUrl: String,
    private val defaultUrl: String,
    private val message: String,
    private var timestamp: Long
) : BaseEntity() {
    /**
     * Built once at construction from the version passed in.
     */
    private var title: String = "有新版本" + this.versionName()
    var activeStr: String = "确认升级"
    var negativeStr: String = "残忍拒绝"

    constructor() : this(false, false, "", "", "", "", System.currentTimeMillis())

    fun defaultDownloadUrl() = defaultUrl
    fun downloadUrl() = apkUrl
    fun forceUpdate() = forceUpdate
    fun message() = message
    /**
     * True only when an update is flagged and the primary apkUrl is non-empty; defaultUrl is not
     * checked.
     */
    fun safeUpdateCheck() = isNeedUpdate && !TextUtils.isEmpty(downloadUrl())
    fun title() = title
    override fun toString(): String = Gson().toJson(this)
    fun versionName() = version
}
