/*
 * Defines the four integer codes that say where a channel call comes from, so lint can reject any
 * other Int.
 */
package com.bridalix.arch.channel.annotations

import androidx.annotation.IntDef

/**
 * 端外事件调用方式枚举
 * @see IMXChannelHandler
 */
@IntDef(value = [
    MXChannelType.ReactNative,
    MXChannelType.Flutter,
    MXChannelType.WebView,
    MXChannelType.Native])
/**
 * BINARY retention keeps the annotation in compiled classes for lint, but it is not readable
 * through reflection.
 */
@Retention(AnnotationRetention.BINARY)
annotation class MXChannelType {
    companion object {
        /** ReactNative调用   */
        const val ReactNative = 0

        /** Flutter调用   */
        const val Flutter = 1

        /** WebView调用   */
        const val WebView = 2

        /** 端内调用  业务侧自定义调用方式   */
        const val Native = 3
    }
}
