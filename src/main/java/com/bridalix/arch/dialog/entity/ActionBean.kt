/*
 * Holds one action entry: its index, title, optional title color, text size and background,
 * selected flag and style code.
 */
package com.bridalix.arch.dialog.entity

import androidx.annotation.Keep

@Keep
class ActionBean(
    var index: Int,
    var title: String,
    var titleColor: String?,
    /** 是否选中状态 */
    var selected: Boolean,
    /** 不同样式 */
    var style: Int,
    /** 自定义文本大小 */
    var titleSize: Float? = null,
    /** 自定义背景色. */
    var bgColor: String? = null
)
