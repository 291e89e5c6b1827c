/*
 * Exposes AppSettings to channel callers as a key-value store with optional expiry on set, string
 * reads and removal. Each method rejects a missing key with an argument error before touching
 * storage.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.StringUtils

/**
 * 键值存储
 */
class KVStorageChannel : IMXChannel {

    /**
     * 设置值
     * 如果值为null,则相等于移除
     */
    fun setValue(request: MXChannelRequest<SetBody>, callback: MXChannelCallback) {
        val key = request.params.data?.key
        val value = request.params.data?.value
        if (key.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        // A null value deletes the key instead of storing it, and still answers true.
        if (value == null) {
            AppSettings.remove(key)
            callback.onSuccess(true)
            return
        }

        val expiredSeconds = request.params.data?.expiredSeconds ?: 0
        // Only a positive expiredSeconds goes to the expiring setString, while zero or a negative
        // value stores the value with no expiry via set.
        if (expiredSeconds > 0) {
            AppSettings.setString(key, value, expiredSeconds)
        } else {
            AppSettings.set(key, value as Any)
        }
        callback.onSuccess(true)
    }

    /**
     * 获取值
     */
    fun getValue(request: MXChannelRequest<SetBody>, callback: MXChannelCallback) {
        val key = request.params.data?.key
        if (!StringUtils.isEmpty(key)) {
            // A key with nothing stored answers null, since null is the default passed to
            // getString.
            callback.onSuccess(AppSettings.getString(key!!, null))
        } else {
            callback.onArgumentError()
        }
    }

    /**
     * 移除值
     */
    fun remove(request: MXChannelRequest<SetBody>, callback: MXChannelCallback) {
        val key = request.params.data?.key
        if (key.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        AppSettings.remove(key)
        // Unlike setValue, success here carries no value.
        callback.onSuccess()

    }

    @Keep
    data class SetBody(
        var key: String?,
        var value: String?,
        val expiredSeconds: Int
    )

}
