/*
 * Holds a label's text styling as a serializable value, defaulting to zero size, zero weight and
 * no color.
 */
package com.bridalix.akc.tagv

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AKCLabelStyle constructor(
        // 字体大小
        val fontSize: Float = 0F,
        // 字体粗细
        val fontWeight: Int = 0,
        // 字体颜色
        val textColor: String? = null

): Serializable
