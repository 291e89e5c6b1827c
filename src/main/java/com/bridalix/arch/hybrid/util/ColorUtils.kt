package com.bridalix.arch.hybrid.util

import android.graphics.Color
import android.text.TextUtils

object ColorUtils {

    /**
     * 如果第一个字符为#，直接转换，否则加上"#"
     * @param color, 输入的颜色格式可能为 #A001010 或者 A001010
     * @return { @link Color.parseColor(color)}
     */
    @JvmStatic
    fun argb(color: String): Int {
        // Empty input is rejected here; other malformed strings throw from Color.parseColor.
        if (TextUtils.isEmpty(color)) {
            throw IllegalArgumentException("Unknown color")
        }
        return if (color.startsWith("#")) {
            Color.parseColor(color)
        }else {
            val c = "#" + color
            Color.parseColor(c)
        }
    }

    /**
     * 转成Android支持的颜色(AARRGGBB)
     * @param color rgba color string
     */
    @JvmStatic
    fun rgba2argb(color: String): Int {
        val argb = argb(color)
        val colorParts = color.substringAfter("#")
        // Six or fewer hex digits carry no alpha, so the parsed value is already correct; a
        // leading "#" is not counted.
        return if (colorParts.length <= 6) {
            // the input color string does not contain ALPHA
            argb
        } else {
            // the input color string contains ALPHA
            val alpha: Int = argb and 0xff
            val rgb: Int = argb shr 8 and 0xffffff
            alpha and 0xff shl 24 or rgb
        }
    }
}
