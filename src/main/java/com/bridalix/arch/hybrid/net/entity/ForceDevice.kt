/*
 * Tests one device profile against the running device. Each criterion that is set must match, and
 * string fields are compared ignoring case. A criterion left null or empty is skipped, so a
 * profile with nothing set matches any device.
 */
package com.bridalix.arch.hybrid.net.entity

import android.os.Build

import androidx.annotation.Keep

import com.bridalix.arch.utils.AppSettings

/**
 * 用于系统WebView的设备信息（AND满足）
 */
@Keep
class ForceDevice {
    var api: List<Int>? = null
    var manufacturer: String? = null
    var device: String? = null
    var brand: String? = null
    var userId: String? = null

    fun isMatch(): Boolean {
        // A null api list skips the SDK check, but a non-null empty list contains no SDK level, so
        // isMatch returns false.
        api?.run {
            if (!contains(Build.VERSION.SDK_INT)) return false
        }
        if (!manufacturer.isNullOrEmpty()
            && !Build.MANUFACTURER.equals(manufacturer, true)
        ) {
            return false
        }
        if (!device.isNullOrEmpty()
            && !Build.DEVICE.equals(device, true)
        ) {
            return false
        }
        if (!brand.isNullOrEmpty()
            && !Build.BRAND.equals(brand, true)
        ) {
            return false
        }
        if (!userId.isNullOrEmpty()
            && !AppSettings.getUserId().equals(userId, true)
        ) {
            return false
        }
        return true
    }
}
