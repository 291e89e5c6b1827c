/*
 * Turns a channel-type code into a readable name, and JvmName fixes the Java class that holds this
 * function.
 */
@file:JvmName("MXChannelTypeKt")

package com.bridalix.arch.channel.annotations

/**
 * 根据枚举值，获取枚举名
 * @param channelType [MXChannelType]
 * @return 枚举名
 */
fun getChannelTypeName(@MXChannelType channelType: Int): String {
    // Codes other than the four defined ones yield "Unknown" instead of failing.
    return when (channelType) {
        MXChannelType.ReactNative -> "ReactNative"
        MXChannelType.Flutter -> "Flutter"
        MXChannelType.WebView -> "WebView"
        MXChannelType.Native -> "Native"
        else -> "Unknown"
    }
}
