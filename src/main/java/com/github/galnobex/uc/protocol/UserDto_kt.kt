/*
 * Returns the extras pair's second value cast to WXUserInfoDTO when its first is "weChat";
 * otherwise it returns null.
 */
package com.github.galnobex.uc.protocol

fun UserDTO.getWxInfo(): WXUserInfoDTO? {
    return when {
        extras == null -> null
        extras!!.first == "weChat" -> extras!!.second as WXUserInfoDTO
        else -> null
    }
}
