/*
 * Holds the settings lists as plain properties. isForceSysWebViewDevices is true when any
 * ForceDevice in forceSysWebViewDevices matches the running device.
 */
package com.bridalix.arch.hybrid.net.entity

import androidx.annotation.Keep

/**
 * 设置列表信息
 */
@Keep
class HybridSettings {
    var files: List<PageInfo>? = null
    var ssl: List<PageInfo>? = null
    var forceSysWebViewDevices: List<ForceDevice>? = null
    var downloadWithoutWifi = false

    /**
     * 是否在强制系统WebView的设备信息
     */
    val isForceSysWebViewDevices: Boolean
        get() {
            // A null or empty list forces nothing and returns false before any profile is checked.
            if (forceSysWebViewDevices.isNullOrEmpty()) return false
            forceSysWebViewDevices?.forEach {
                if (it.isMatch()) return true
            }
            return false
        }
}
