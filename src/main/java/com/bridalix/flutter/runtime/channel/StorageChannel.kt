/*
 * Stores and reads string values in the MMKV instance with ID "flutter" for Flutter callers.
 * setValue writes one string under a key and replies with the encode result. getValue replies with
 * the string stored under a key. Both look up the same MMKV ID on each call, so values written by
 * one are visible to the other.
 */
package com.bridalix.flutter.runtime.channel

import com.bridalix.flutter.runtime.model.toRep
import com.tencent.mmkv.MMKV

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object StorageChannel : AbsChannel() {

    override fun getChannelName(): String = "key_value_storage"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {

        when(call.method) {
            "setValue" -> {
                // hasArgument only tests whether the key is present, so an argument that is
                // present but null still passes this check.
                if (!call.hasArgument("key") || !call.hasArgument("value")) {
                    result.error("10001","参数错误","参数 key 或 value 不能为空！")
                    return
                }

                val key = call.argument<String>("key")
                val value = call.argument<String>("value")

                result.success(MMKV.mmkvWithID("flutter").encode(key, value).toRep())
            }
            "getValue" -> {
                if (!call.hasArgument("key")) {
                    result.error("10001","参数错误","参数 key 不能为空！")
                    return
                }

                val key = call.argument<String>("key")

                // The "" default means a key that was never set and a stored empty string look the
                // same to Flutter.
                result.success(MMKV.mmkvWithID("flutter").getString(key, "").toRep())
            }
            else ->result.notImplemented()
        }
    }

}
