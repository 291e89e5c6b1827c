/*
 * Wraps a stored value with its save time in milliseconds and a lifetime in seconds, so expiry can
 * be checked.
 */
package com.bridalix.arch.mmkv

import androidx.annotation.Keep

@Keep
data class StorageModel<T>(

    var saveCurrentTime: Long,
    var saveDuration: Int,
    var value: T
) {
    /**
     * 时间是否超过 保存的时间
     */
    fun isOverTime(): Boolean {
        // (当前时间 - 保存的时间) / 1000 > 默认存贮的时间
        return (System.currentTimeMillis() - saveCurrentTime) / 1000 > saveDuration
    }
}
