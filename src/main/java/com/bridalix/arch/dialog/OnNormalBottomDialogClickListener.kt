/*
 * Callbacks the bottom sheet invokes just before it dismisses itself.
 */
package com.bridalix.arch.dialog

interface OnNormalBottomDialogClickListener {
    // 关闭的点击事件
    fun onCloseClick()

    // 确认按钮的点击事件
    fun onSureClick()
}
