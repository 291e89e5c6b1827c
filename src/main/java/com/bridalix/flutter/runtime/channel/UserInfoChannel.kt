/*
 * Hands the signed-in user's details from AppSettings to Flutter as one JSON string. The
 * "userInfo" method gathers user ID, sub-user ID, token, nickname and avatar into a map,
 * serialises it with Gson and replies. Any exception while reading or serialising is answered with
 * notImplemented instead of an error.
 */
package com.bridalix.flutter.runtime.channel

import com.google.gson.Gson
import com.bridalix.arch.utils.AppSettings
import com.bridalix.flutter.runtime.model.toRep

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object UserInfoChannel : AbsChannel() {

    override fun getChannelName(): String = "user_info"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "userInfo" -> {
                try {
                    // mutableMapOf keeps insertion order, so the JSON keys appear in this order.
                    // Gson drops null map values by default, so absent settings are left out.
                    val info = mutableMapOf<String, Any?>()
                    info["userId"] = AppSettings.getUserId()
                    info["subUserId"] = AppSettings.getSubUserId()
                    info["token"] = AppSettings.getToken()
                    info["nickName"] = AppSettings.getNickName()
                    info["avatar"] = AppSettings.getAvatar()

                    result.success(Gson().toJson(info).toRep())
                }catch (e: Exception) {
                    result.notImplemented()
                }

            }

            else -> result.notImplemented()
        }
    }

}
