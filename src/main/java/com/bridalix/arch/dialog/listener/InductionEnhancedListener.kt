package com.bridalix.arch.dialog.listener

import android.app.Dialog

/**
 * 诱导强化弹窗回调
 */
interface InductionEnhancedListener {
    /**
     * 诱导强化弹窗同意或者取消的回调
     * @param isAgree 是否同意
     * @param dialog 所属弹窗
     */
    fun onConfirm(isAgree: Boolean, dialog: Dialog)
}
