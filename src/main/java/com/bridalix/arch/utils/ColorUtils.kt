/*
 * Parses color strings with or without a leading #, returning null or a fallback when parsing
 * fails. When colorType is nonzero, strings with more than six hex digits are read as RRGGBBAA and
 * reordered into Android's AARRGGBB.
 */
package com.bridalix.arch.utils

import android.graphics.Color

/**
 * 如果颜色不正确，使用默认值
 */
fun String?.toColor(defaultColor: Int, @ColorType colorType: Int): Int {
    val c = toColorOrNull(colorType)
    return c ?: defaultColor
}


/**
 * 如果颜色不正确，使用默认值
 */
fun String?.toColor(defaultColor: String, @ColorType colorType: Int): Int {
    val c = toColorOrNull(colorType)
    // The fallback string also goes through Color.parseColor, which throws if it is not a valid
    // color.
    return c ?: Color.parseColor(defaultColor)
}

/**
 * @param colorType 为0时按android的原始颜色解析
 */
fun String?.toColorOrNull(@ColorType colorType: Int): Int? {
    val originColor = this?.trim()
    if (originColor.isNullOrBlank()) {
        return null
    }
    val colorInt: Int = if (originColor.startsWith("#")) {
        try {
            Color.parseColor(originColor)
        } catch (e: Exception) {
            return null
        }
    } else {
        // 不带#的颜色值，需要把#号加上
        try {
            Color.parseColor("#${originColor}")
        } catch (e: Exception) {
            return null
        }
    }
    // 桌面端颜色格式为：#ffffff ff,前6位ffffff为颜色值，后两位ff为透明度
    // 超过6位则需要按桌面端颜色值转换
    if (colorType == 0) {
        return colorInt
    }
    val originColorValueStr = originColor.substringAfter("#")
    // Six-digit colors, and any input when colorType is 0, pass through unchanged.
    val isDeskStyleColor = originColorValueStr.length > 6
    if (!isDeskStyleColor) {
        return colorInt
    }
    // Example: "#11223344" parses as 0x11223344. The low byte 0x44 moves to the top and 0x112233
    // becomes the RGB, giving 0x44112233.
    val alpha = (colorInt and 0xff) shl 24
    val rgb = (colorInt shr 8) and 0xFFFFFF
    return alpha or rgb
}
